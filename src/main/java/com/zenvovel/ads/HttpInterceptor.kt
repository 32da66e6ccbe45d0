package com.zenvovel.ads

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs the method, the URL and the status code of every request.
 */
internal object HttpInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request).also {
            ZenvovelLog.i("${request.method()} ${request.url()} ${it.code()}")
        }
    }

}
