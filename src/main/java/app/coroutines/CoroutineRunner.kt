/*
 * Runs a suspending block with its receiver as a restricted continuation, whose context is the
 * empty one, and hands the block's outcome to completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class CoroutineRunner(
    completion: Continuation<*>?,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {

    /**
     * 0 before the block runs, 1 while it is suspended, 2 when done; resuming again throws.
     */
    private var label = 0

    // The first resumption runs the block, the second hands back its result.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failure delivered before the start is rethrown, and the block never runs.
                result.getOrThrow()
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
