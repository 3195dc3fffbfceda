/*
 * Looks up Throwable's addSuppressed and getSuppressed once by reflection; each stays null when
 * the running class library lacks it.
 */
package exceptions

import java.lang.reflect.Method

abstract class ThrowableMethods {
    companion object {

        val addSuppressedMethod = Throwable::class.java.methods
                .find { it.name == "addSuppressed"
                        && it.parameterTypes.size == 1
                        && it.parameterTypes[0] == Throwable::class.java }

        private val getSuppressedMethod = Throwable::class.java.methods
                .find { it.name == "getSuppressed" }
    }
}
