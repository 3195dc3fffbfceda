package app.base;

/**
 * Root of the AbstractStep chain. Nothing in the app calls a member of it, so it declares none.
 */
public abstract class AppLogger {}
