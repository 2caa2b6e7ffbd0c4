/*
 * Key-aware lookup and removal for a ContinuationInterceptor element. A b_2 key decides through
 * its own a and b calls. Any other key matches only when it is ContinuationInterceptor.Key by
 * identity.
 */
@file:JvmName("f_2")

package l6

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal fun a(element: ContinuationInterceptor, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    if (key is b_2<*, *>) {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        return if (key.a(element.key)) key.b(element) as? CoroutineContext.Element else null
    }

    @Suppress("UNCHECKED_CAST")
    return if (ContinuationInterceptor.Key === key) element as? CoroutineContext.Element else null
}

/**
 * Applies the same key tests as the lookup above. It yields EmptyCoroutineContext when they match
 * and the element unchanged otherwise.
 */
internal fun b(element: ContinuationInterceptor, key: CoroutineContext.Key<*>): CoroutineContext {
    if (key is b_2<*, *>) {
        return if (key.a(element.key) && key.b(element) != null) EmptyCoroutineContext else element
    }

    return if (ContinuationInterceptor.Key === key) EmptyCoroutineContext else element
}
