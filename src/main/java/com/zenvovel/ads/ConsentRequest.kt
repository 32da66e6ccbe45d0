/*
 * JSON body that pairs the consent data with the asset key and IDs; Gson uses the serialized names
 * shown, and udid may be null.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.consent.models.ConsentData

internal data class ConsentRequest(
    @field:SerializedName("assetKey") val assetKey: String,
    @field:SerializedName("auid") val auid: String,
    @field:SerializedName("consent") val consent: ConsentData,
    @field:SerializedName("udid") val udid: String?
)
