/*
 * Reads the stored set of adapter class names from a private preferences file, through one shared
 * instance built on the application context.
 */
package com.zenvovel.ads

import android.content.Context

/**
 * Keeps the adapter class names in the SDK's preferences file.
 */
internal class MediationStore private constructor(context: Context) {

    private val preferences = context.getSharedPreferences("zenvovel_mediation", Context.MODE_PRIVATE)

    /**
     * Null when nothing has been stored.
     */
    fun getAdapterClassNames(): Set<String>? = preferences.getStringSet("adapter_class_names", null)

    companion object {
        private var instance: MediationStore? = null

        @Synchronized
        fun getInstance(context: Context) =
            instance ?: MediationStore(context.applicationContext).also { instance = it }
    }

}
