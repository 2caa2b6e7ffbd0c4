/*
 * Context operations for a single element. a folds by applying the operation once. b returns the
 * element only when its key equals the given one. c removes the element by returning
 * EmptyCoroutineContext. d hands the combination to j_2.a.
 */
@file:JvmName("k_2")

package l6

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal fun <R> CoroutineContext.Element.a(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(initial, this)


/**
 * The unchecked cast holds only while each key is used by a single element type.
 */
internal fun <E : CoroutineContext.Element> CoroutineContext.Element.b(key: CoroutineContext.Key<E>): E? =
    @Suppress("UNCHECKED_CAST")
    if (this.key == key) this as E else null

internal fun CoroutineContext.Element.c(key: CoroutineContext.Key<*>): CoroutineContext =
    if (this.key == key) EmptyCoroutineContext else this

internal fun CoroutineContext.Element.d(context: CoroutineContext): CoroutineContext =
    j_2.a(this, context)
