package app.viewmodel.closeables

import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Holds [AutoCloseable] objects; once [cleared] is set, newly added ones are closed right away.
 */
class CloseableRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val closeables = LinkedHashMap<String, AutoCloseable>()

    @JvmField
    val closeableSet = LinkedHashSet<AutoCloseable>()

    @Volatile
    @JvmField
    var cleared = false

    /**
     * Attaches a [AutoCloseable] resource to the registry without an associated key.
     */
    fun addCloseable(closeable: AutoCloseable) {
        // This read is not locked; the volatile field makes a set flag visible at once.
        if (cleared) {
            closeQuietly(closeable)
            return
        }

        // The set is guarded by the lock, and adding the same closeable twice keeps one entry.
        synchronized(lock) {
            closeableSet += closeable
        }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                // A null argument does nothing.
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
