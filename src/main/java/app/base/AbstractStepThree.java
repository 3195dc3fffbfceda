/*
 * Empty abstract layer that only inherits from AbstractStepTwo and adds no members.
 */
package app.base;

public abstract class AbstractStepThree extends AbstractStepTwo {}
