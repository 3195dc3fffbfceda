/*
 * Empty abstract layer that only inherits from AbstractStepOne and adds no members.
 */
package app.base;

public abstract class AbstractStepTwo extends AbstractStepOne {}
