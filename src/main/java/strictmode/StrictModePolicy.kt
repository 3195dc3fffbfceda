/*
 * Holds the strict-mode flags a policy enables; DEFAULT, returned when no fragment supplies a
 * policy, has no flags, so every flag check against it is false.
 */
package strictmode

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

class StrictModePolicy(
    val flags: Set<FragmentStrictMode.Flag>,
    listenerMap: Map<Class<out Fragment>, Set<Class<out Violation>>>,
) {
    init {
        val allowedViolations: MutableMap<Class<out Fragment>, Set<Class<out Violation>>> = mutableMapOf()
        for ((key, value) in listenerMap) {
            allowedViolations[key] = value
        }
    }

    companion object {
        val DEFAULT = StrictModePolicy(setOf(), mapOf())
    }
}
