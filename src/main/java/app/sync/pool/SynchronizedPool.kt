/*
 * Lets threads share a SimplePool by running acquire and release under one lock, so the two calls
 * never overlap.
 */
package app.sync.pool

import androidx.core.util.Pools.SimplePool

class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    /**
     * This lock is public, so outside code that holds it also blocks the pool.
     */
    @JvmField
    val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
