/*
 * Declares a suspending fetch of the next item and a result callback.
 */
package loading

interface ItemLoader {
    suspend fun fetchNext(): Any?
    fun onResult(item: Any?)
}
