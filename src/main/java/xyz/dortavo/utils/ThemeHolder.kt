/*
 * Holds one boolean that both overridden checks return; the no-argument and t_2 constructors fix
 * it to false.
 */
package xyz.dortavo.utils

class ThemeHolder : coil3.util.e_2 {

    @JvmField
    val enabled: Boolean

    constructor(flag: Boolean) {
        this.enabled = flag
    }

    constructor() {
        enabled = false
    }

    constructor(source: androidx.compose.runtime.t_2?) {
        enabled = false
    }

    override fun a(request: h6.g_2): Boolean {
        return enabled
    }

    override fun b(): Boolean {
        return enabled
    }

    /**
     * e_2.a is called only when enabled is false.
     */
    fun checkEnabled() {
        if (!enabled) {
            kotlin.jvm.internal.e_2.a(null, null)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var AesGcmSivKeyManager: ThemeHolder? = null
    }
}
