/*
 * Holds AutoCloseables under lock in insertion order, keeping each object only once. Once closed
 * is true, addCloseable closes a new object immediately and does not store it.
 */
package lifecycle

class CloseableRegistry {
    val lock: Any = Any()

    val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap<String, AutoCloseable>()

    val closeables: MutableSet<AutoCloseable> = LinkedHashSet<AutoCloseable>()

    @Volatile
    var closed: Boolean = false

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeOrThrow(closeable)
            return
        }
        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    companion object {
        @JvmStatic
        fun closeOrThrow(closeable: AutoCloseable?) {
            if (closeable == null) {
                return
            }
            try {
                closeable.close()
                return
            } catch (e2: Exception) {
                throw RuntimeException(e2)
            }
        }
    }
}
