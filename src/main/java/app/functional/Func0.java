/*
 * Declares a zero-argument callable returning Object, extending Kotlin's Function interface.
 */
package app.functional;

import kotlin.Function;

abstract public interface Func0 extends Function {
    abstract public Object invoke();
}
