/*
 * Stores each call's second argument into elements at the shared index, then advances that index
 * for the next call.
 */
package collect

import kotlin.jvm.internal.Ref

class ElementCollector(
    val elements: Array<DateFormatter>,
    val index: Ref.IntRef,
) : kotlin.jvm.functions.Function2<Any, Any, Any> {
    override fun invoke(
        first: Any,
        second: Any
    ): Any {
        elements[index.element++] = second as AppConfig
        return Unit
    }
}
