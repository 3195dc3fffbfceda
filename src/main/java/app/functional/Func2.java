package app.functional;

import core.FunctionType;

/**
 * Function type that takes two Object arguments.
 */
public interface Func2 extends FunctionType {
    Object invoke(Object x1, Object x2);
}
