/*
 * Keeps released objects in a fixed-size array used as a stack. Release pushes into slot size, and
 * acquire pops the most recently released object, or returns null when the pool is empty.
 */
package pool

import androidx.core.util.Pools

open class ObjectPool : Pools.Pool<Any?> {
    @JvmField
    var size: Int = 0

    @JvmField
    val kind: Int

    @JvmField
    val items: Array<Any?>

    constructor(maxSize: Int, kind: Int) {
        this.kind = kind
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = Array(maxSize) { null }
    }

    override fun release(instance: Any): Boolean {
        // A nonzero kind turns on a linear identity scan that rejects an instance already pooled.
        if (kind != 0) {
            for (i in 0 until size) {
                if (items[i] === instance) {
                    throw IllegalStateException("Already in the pool!")
                }
            }
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        // When the pool is full, the instance is not kept and false is returned.
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val index: Int = size - 1
            val acquired: Any? = items[index]
            // Clearing the slot means the pool holds no reference to an object it has handed out.
            items[index] = null
            size--
            return acquired
        }
        return null
    }
}
