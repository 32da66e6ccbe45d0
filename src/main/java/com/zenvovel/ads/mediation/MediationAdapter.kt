package com.zenvovel.ads.mediation

import android.content.Context

/**
 * A network's adapter, shipped by the app as a Kotlin object that MediationManager finds by class
 * name.
 */
interface MediationAdapter {
    val version: String
    val networkVersion: String

    suspend fun initialize(context: Context, extras: Map<String, String>)
}
