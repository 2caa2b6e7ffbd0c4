/*
 * Holds a coroutine context as a chain of nodes, each with one element and a left part that is
 * another node or a single element. Lookup walks from the newest element leftward. minusKey
 * rebuilds only the nodes right of the removed element and reuses unchanged left parts. fold
 * visits the oldest element first. Equality compares sizes via i, then uses f to check that every
 * element of one chain sits under its key in the other, so element order does not matter.
 */
package l6

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

class d_2(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
    /**
     * True when this chain holds exactly this element under its key.
     */
    private fun c(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    /**
     * The innermost left is cast to an element, so a chain must end in an element.
     */
    private fun f(context: d_2): Boolean {
        var cur = context
        while (true) {
            if (!c(cur.element)) return false
            val next = cur.left
            if (next is d_2) {
                cur = next
            } else {
                return c(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * Starts at 2 for this node's element and left and adds one per nested node; three nested
     * nodes give 4.
     */
    private fun i(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? d_2 ?: return size
            size++
        }
    }

    /**
     * The first match going leftward wins, so the most recently added element for a key is
     * returned.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is d_2) {
                cur = next
            } else {
                return next[key]
            }
        }
    }


    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)


    override operator fun plus(context: CoroutineContext): CoroutineContext = j_2.a(this, context)

    override fun equals(other: Any?): Boolean =
        this === other || other is d_2 && other.i() == i() && other.f(this)


    /**
     * A match here drops this node and returns left. Otherwise removal recurses leftward; an
     * unchanged left keeps this node, and an emptied left collapses to the bare element.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === kotlin.coroutines.EmptyCoroutineContext -> element
            else -> d_2(newLeft, element)
        }
    }

    /**
     * Equals the sum of all element hashes, which is independent of order and so matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
