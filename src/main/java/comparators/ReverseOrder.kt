/*
 * Orders comparables opposite to compareTo by swapping operands; reversed() returns NaturalOrder.
 */
package comparators

object ReverseOrder : Comparator<Comparable<Any?>> {
    override fun compare(left: Comparable<Any?>, right: Comparable<Any?>): Int = right.compareTo(left)

    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrder
}
