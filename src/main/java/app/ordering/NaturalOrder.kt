/*
 * One stateless comparator instance whose order is decided by the left value's compareTo.
 */
package app.ordering

/**
 * Orders values by their own compareTo; naturalOrder() hands it out for any Comparable type.
 */
internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
}
