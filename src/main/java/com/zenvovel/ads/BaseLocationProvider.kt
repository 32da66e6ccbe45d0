/*
 * Base for providers that fetch the device location, possibly null.
 */
package com.zenvovel.ads

import android.content.Context
import android.location.Location

internal abstract class BaseLocationProvider(context: Context) {

    abstract suspend fun getLocation(): Location?

}
