/*
 * Splits the value from e_2.b(search) into the ranges that lie between successive matches, and is
 * consumed through the Iterator contract. hasNext and next share the cached current range and a
 * state flag: -1 means not computed yet, 0 means finished and 1 means a range is ready. Because of
 * this, computeNext runs once per element, whichever of the two methods is called first.
 */
package c7

import java.util.NoSuchElementException

class d_2 internal constructor(private val search: e_2) : Iterator<IntRange> {
    private var rangeStart = e_2.d(search).coerceIn(0, e_2.b(search).length)
    private var nextIndex = rangeStart
    private var found = 0
    private var current: IntRange? = null
    private var state = -1

    override fun next(): IntRange {
        if (state == -1)
            computeNext()
        if (state == 0)
            throw NoSuchElementException()

        val result = current as IntRange
        current = null
        state = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            computeNext()
        return state == 1
    }

    // Produces the range up to the next match, or up to the end of the input once the limit or the end is reached
    private fun computeNext() {
        if (nextIndex < 0) {
            state = 0
            current = null
        } else {
            // When e_2.c(search) is positive it caps the count of ranges, and the range that
            // reaches the cap runs to the end; with a cap of 2, the second range covers everything
            // after the first match.
            if (e_2.c(search) > 0 && ++found >= e_2.c(search) || nextIndex > e_2.b(search).length) {
                current = IntRange(rangeStart, e_2.b(search).lastIndex)
                nextIndex = -1
            } else {
                val match = e_2.a(search)(e_2.b(search), nextIndex)
                if (match == null) {
                    current = IntRange(rangeStart, e_2.b(search).lastIndex)
                    nextIndex = -1
                } else {
                    val (index, length) = match
                    current = rangeStart until index
                    rangeStart = index + length
                    // A zero-length match would be found again at the same index, so the next
                    // search starts one position later.
                    nextIndex = rangeStart + if (length == 0) 1 else 0
                }
            }
            state = 1
        }
    }
}
