/*
 * Screen metrics for serialization, where width and height are required and density and dpi may be
 * null.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

data class Screen(
    @field:SerializedName("density") val density: Float?,
    @field:SerializedName("dpi") val dpi: Int?,
    @field:SerializedName("height") val height: Int,
    @field:SerializedName("width") val width: Int,
)
