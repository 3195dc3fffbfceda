package app.functional;

import core.FunctionType;

/**
 * Function type that takes four Object arguments.
 */
public interface Func4 extends FunctionType {
    Object invoke(Object x1, Object x2, Object x3, Object x4);
}
