/*
 * Declares a three-argument callable, named apply, returning Object as a Kotlin Function.
 */
package app.functional;

import kotlin.Function;

public interface Func3 extends Function {
    Object apply(Object x1, Object x2, Object x3);
}
