/*
 * Starts with all entries of initialExtras, held in its own map.
 */
package app.viewmodel.extras

class MutableCreationExtras(initialExtras: CreationExtras = Empty.INSTANCE) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }
}
