/*
 * Wraps a lambda in an anonymous BroadcastReceiver so that each onReceive call forwards its
 * context and intent to it.
 */
package com.zenvovel.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal inline fun createReceiver(crossinline block: (Context, Intent) -> Unit): BroadcastReceiver = object :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        block(context, intent)
    }
}
