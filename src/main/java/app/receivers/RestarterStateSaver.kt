/*
 * Provides a Bundle to a SavedStateRegistry when state is saved, in one of two modes chosen by the
 * constructor. In the class-name mode, saveState copies the held names, in insertion order, into a
 * string list under "classes_to_restore". The activity mode returns an empty Bundle.
 */
package app.receivers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry
import java.util.ArrayList
import java.util.LinkedHashSet

class RestarterStateSaver : SavedStateRegistry.SavedStateProvider {

    override fun saveState(): Bundle {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                (target as AppCompatActivity).delegate
                return bundle
            }
            else -> {
                val bundle = Bundle()
                bundle.putStringArrayList("classes_to_restore", ArrayList(target as Set<String>))
                return bundle
            }
        }
    }

    // 0: bound to an activity; otherwise holds the class names to restore.
    val mode: Int
    val target: Any

    constructor(activity: AppCompatActivity) {
        this.mode = 0
        this.target = activity
    }

    constructor(registry: SavedStateRegistry) {
        this.mode = 1
        this.target = LinkedHashSet<Any>()
        // Registering inside the constructor means the registry calls saveState with no further
        // setup.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }
}
