/*
 * Looks up Throwable's getSuppressed and single-argument addSuppressed once through reflection,
 * leaving a field null when no public method matches.
 */
package suppressed

import java.lang.reflect.Method

object ThrowableReflection {
    val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { m ->
        m.name == "getSuppressed"
    }

    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { m ->
        m.name == "addSuppressed" && m.parameterTypes.singleOrNull() == Throwable::class.java
    }

}
