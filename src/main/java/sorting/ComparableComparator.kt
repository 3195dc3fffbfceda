package sorting

// An order of 0 compares in natural order, any other value in reverse order.
class ComparableComparator(@JvmField val order: Int) : Comparator<Comparable<Any?>> {
    override fun compare(o1: Comparable<Any?>, o2: Comparable<Any?>): Int {
        return when(order){
            0 -> o1.compareTo(o2)
            else -> o2.compareTo(o1)
        }
    }

    /**
     * Reversing returns the shared opposite instance instead of wrapping this one, so reversing
     * twice yields the original order.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return when(order){
            0 -> reverseOrder
            else -> naturalOrder
        }
    }

    /**
     * Shared instances keep callers from allocating a comparator per sort.
     */
    companion object {
        @JvmField
        val naturalOrder = ComparableComparator(0)
        @JvmField
        val reverseOrder = ComparableComparator(1)
    }
}
