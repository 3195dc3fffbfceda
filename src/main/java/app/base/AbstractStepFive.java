/*
 * Empty abstract layer that only inherits from AbstractStepFour and adds no members.
 */
package app.base;

public abstract class AbstractStepFive extends AbstractStepFour {}
