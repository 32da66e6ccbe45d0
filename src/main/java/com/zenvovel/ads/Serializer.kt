package com.zenvovel.ads

import com.google.gson.Gson

/**
 * Gson's defaults: the @SerializedName names are used and nulls are left out.
 */
internal fun createGson() = Gson()

internal object Serializer {

    private val gson by lazy { createGson() }

    fun toJson(value: Any?): String = gson.toJson(value)

}
