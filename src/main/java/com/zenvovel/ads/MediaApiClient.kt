/*
 * Builds each request through RequestFactory, forcing a network fetch, then runs it on the lazily
 * built client and ignores the response.
 */
package com.zenvovel.ads

import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Sends requests through a dedicated HTTP client, serializing request bodies as JSON.
 */
internal object MediaApiClient {

    private val jsonMediaType: MediaType by lazy { MediaType.get("application/json; charset=utf-8") }
    /**
     * The client turns off plain and SSL redirects, so a 3xx response is returned as-is rather
     * than followed.
     */
    private val httpClient by lazy {
        HttpClientFactory.create {
            addInterceptor(HttpInterceptor)
            followRedirects(false)
            followSslRedirects(false)
        }
    }

    suspend fun fetch(path: String) {
        // If RequestFactory yields no request for the path, nothing is sent and no error is
        // raised.
        getRequest(path)?.let { execute(it) }
    }

    suspend fun post(path: String, body: Any?) {
        getRequest(path) { post(body.toRequestBody()) }?.let { execute(it) }
    }

    private fun Any?.toRequestBody(): RequestBody =
        RequestBody.create(jsonMediaType, Serializer.toJson(this))

    private fun getRequest(
        path: String,
        block: (Request.Builder.() -> Unit)? = null
    ): Request? = RequestFactory.getRequest(path) {
        // This bypasses the HTTP cache, so every call reaches the server.
        cacheControl(CacheControl.FORCE_NETWORK)
        // The caller's block runs after the cache setting, so it can add a method and body.
        block?.invoke(this)
    }

    suspend fun execute(request: Request) {
        httpClient.await(request)
    }

}
