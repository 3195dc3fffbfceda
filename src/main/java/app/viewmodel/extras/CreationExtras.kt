package app.viewmodel.extras

import java.util.LinkedHashMap

/**
 * Extra values stored by key; two instances are equal when their entries are equal.
 */
abstract class CreationExtras {
    @JvmField
    val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * Equality and hash both come from the map, so they stay consistent; map equality ignores
     * insertion order.
     */
    final override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
