/*
 * Orders comparables by their own compareTo; reversed() returns ReverseOrder.
 */
package comparators

object NaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(left: Comparable<Any?>, right: Comparable<Any?>): Int = left.compareTo(right)

    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrder
}
