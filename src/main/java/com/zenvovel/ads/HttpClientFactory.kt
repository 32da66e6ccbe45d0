/*
 * Builds OkHttp clients from a configuration block and sends requests as suspending calls. await
 * only reports whether a response came back: the body is closed unread, so any status code counts
 * as success.
 */
package com.zenvovel.ads

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal object HttpClientFactory {

    fun create(block: OkHttpClient.Builder.() -> Unit): OkHttpClient =
        OkHttpClient.Builder().apply(block).build()

}

/**
 * Sends the call without blocking and suspends until it is answered. Cancelling cancels the call.
 */
internal suspend fun OkHttpClient.await(request: Request) = suspendCancellableCoroutine<Unit> {
    val call = newCall(request)
    // Registered before enqueue so a cancellation at any point also cancels the call.
    it.invokeOnCancellation { call.cancel() }
    call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = it.resumeWithException(e)

        override fun onResponse(call: Call, response: Response) {
            response.close()
            it.resume(Unit)
        }
    })
}
