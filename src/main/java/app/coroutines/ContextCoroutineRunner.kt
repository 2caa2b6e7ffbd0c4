/*
 * Runs a suspending block with its receiver as a continuation carrying the given context, and
 * hands the block's outcome to completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContextCoroutineRunner(
    completion: Continuation<*>?,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : ContinuationImpl(completion as Continuation<Any?>, context) {

    /**
     * Step counter: 0 before the block runs, 1 while it is suspended, 2 when done; any further
     * resumption throws.
     */
    private var label = 0

    // The first resumption runs the block, the second hands back its result.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // Returns the block's result directly, or its suspension marker, after which a
                // later resumption lands in step 1.
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
