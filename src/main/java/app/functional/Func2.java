/*
 * Declares a two-argument callable returning Object, typed as a Kotlin Function.
 */
package app.functional;

import kotlin.Function;

public interface Func2 extends Function {
    Object invoke(Object x1, Object x2);
}
