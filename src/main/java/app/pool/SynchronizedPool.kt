/*
 * Serialises acquire and release on one lock object, so two calls to these methods never run at
 * the same time.
 */
package app.pool

import pool.ObjectPool

class SynchronizedPool(maxSize: Int): ObjectPool(maxSize, 1) {

    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock){
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
