package app.ordering

/**
 * Compares two possibly null Comparables,
 * with `null` value considered less than non-`null`.
 *
 * This is equivalent to
 * ```
 *     if (a === b) 0 else if (a == null) -1 else if (b == null) 1 else a.compareTo(b)
 * ```
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // Checked first so two nulls compare as equal, 0, before either null branch runs.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // Unchecked cast; by this point neither value is null.
    a as Comparable<T>
    return a.compareTo(b)
}

/**
 * Returns a comparator that uses the *natural ordering* of values.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>
