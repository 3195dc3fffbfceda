package app.functional;

import core.FunctionType;

/**
 * Function type that takes one Object argument.
 */
public interface Func1 extends FunctionType {
    Object invoke(Object x1);
}
