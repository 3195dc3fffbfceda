/*
 * Declares a four-argument callable returning Object, typed as a Kotlin Function.
 */
package app.functional;

import kotlin.Function;

public interface Func4 extends Function {
    Object invoke(Object x1, Object x2, Object x3, Object x4);
}
