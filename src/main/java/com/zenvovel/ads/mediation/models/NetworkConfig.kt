package com.zenvovel.ads.mediation.models

import com.google.gson.annotations.SerializedName

/**
 * Name is the adapter's fully qualified class name. Extras may be null.
 */
data class NetworkConfig(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("extras") val extras: Map<String, String>?,
)
