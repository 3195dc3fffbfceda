/*
 * Empty abstract layer that only inherits from AppLogger and adds no members.
 */
package app.base;

public abstract class AbstractStepOne extends AppLogger {}
