package com.zenvovel.ads

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal fun emptyExtras(): Map<String, String> = emptyMap()

/**
 * Runs transform for every item at once and returns the results in the list's order.
 */
internal suspend fun <T, R> List<T>.concurrentMap(
    context: CoroutineContext,
    transform: suspend (T) -> R
): List<R> = coroutineScope {
    map { async(context) { transform(it) } }.awaitAll()
}
