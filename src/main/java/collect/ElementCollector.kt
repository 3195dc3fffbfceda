package collect

import app.functional.Func2
import kotlin.jvm.internal.Ref

class ElementCollector(
    val elements: Array<DateFormatter>,
    val index: Ref.IntRef,
) : Func2 {
    override fun invoke(
        first: Any,
        second: Any
    ): Any {
        // Each call fills the next slot and advances the shared index. Writing past the array end
        // throws.
        elements[index.element++] = second as AppConfig
        return Unit
    }
}
