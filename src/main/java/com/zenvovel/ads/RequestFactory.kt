package com.zenvovel.ads

import okhttp3.HttpUrl
import okhttp3.Request

internal object RequestFactory {

    /**
     * Returns null when path is not a full http or https URL.
     */
    fun getRequest(path: String, block: Request.Builder.() -> Unit): Request? =
        HttpUrl.parse(path)?.let { Request.Builder().url(it).apply(block).build() }

}
