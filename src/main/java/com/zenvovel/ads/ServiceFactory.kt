/*
 * Creates Retrofit service proxies from one lazily built instance that shares a single Gson
 * converter, base URL and client.
 */
package com.zenvovel.ads

import kotlin.reflect.KClass
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ServiceFactory {

    /**
     * This client leaves redirects at the factory's settings, unlike MediaApiClient, which
     * disables them.
     */
    private val httpClient by lazy { HttpClientFactory.create { addInterceptor(HttpInterceptor) } }

    private val RETROFIT by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .baseUrl("https://api.sdk.example/")
            .client(httpClient)
            .build()
    }

    fun <T : Any> createService(service: KClass<T>): T =
        RETROFIT.create(service.java)

}
