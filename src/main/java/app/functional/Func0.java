package app.functional;

import core.FunctionType;

/**
 * Function type that takes no arguments and returns an Object.
 */
abstract public interface Func0 extends FunctionType {
    abstract public Object invoke();
}
