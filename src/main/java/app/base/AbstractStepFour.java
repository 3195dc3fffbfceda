/*
 * Empty abstract layer that only inherits from AbstractStepThree and adds no members.
 */
package app.base;

public abstract class AbstractStepFour extends AbstractStepThree {}
