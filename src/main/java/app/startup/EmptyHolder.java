/*
 * Declares an empty final class with no members or behavior.
 */
package app.startup;

public final class EmptyHolder {}
