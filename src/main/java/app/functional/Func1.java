/*
 * Declares a one-argument Object-to-Object callable, typed as a Kotlin Function.
 */
package app.functional;

import kotlin.Function;

public interface Func1 extends Function {
    Object invoke(Object x1);
}
