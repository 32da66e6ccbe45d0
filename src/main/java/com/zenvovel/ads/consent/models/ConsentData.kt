package com.zenvovel.ads.consent.models

import com.google.gson.annotations.SerializedName

/**
 * The user's consent answer.
 */
data class ConsentData(
    @field:SerializedName("granted") val granted: Boolean,
)
