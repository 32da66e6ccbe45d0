/*
 * Writes info and error messages to Android's log under a fixed tag.
 */
package com.zenvovel.ads.logging

import android.util.Log

internal open class Logger(private val tag: String) {

    fun i(message: String) {
        Log.i(tag, message)
    }

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

}
