/*
 * Runs one of two actions on an activity as a posted task: a nonzero a invalidates the options
 * menu, and zero runs the activity's back-press handling.
 */
package androidx.activity

class BackPressOrMenuTask(
    @JvmField val b: ComponentActivity,
    @JvmField val a: Int,
) : Runnable {

    override fun run() {
        val kind = this.a
        val activity = this.b
        if (kind != 0) {
            val unused = ComponentActivity.a
            activity.invalidateMenu()
        } else {
            // Only these two exceptions with these exact messages are swallowed; any other
            // exception, or either type with a different message, is rethrown.
            try {
                ComponentActivity.`access$onBackPressed$s1027565324`(activity)
            } catch (e: IllegalStateException) {
                val message = e.message
                if (message != "Can not perform this action after onSaveInstanceState") {
                    throw e
                }
            } catch (e: NullPointerException) {
                val message = e.message
                val expected = "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                if (message != expected) {
                    throw e
                }
            }
        }
    }
}
