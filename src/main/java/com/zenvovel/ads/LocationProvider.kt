/*
 * Reports the device's last known location from the best enabled provider, without a fresh fix and
 * with no permission check here.
 */
package com.zenvovel.ads

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager

@SuppressLint("MissingPermission")
internal class LocationProvider(context: Context) : BaseLocationProvider(context) {

    /**
     * Null if the system service is missing or not a LocationManager, which makes getLocation
     * return null.
     */
    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    private fun createCriteria() = Criteria().apply {
        powerRequirement = Criteria.POWER_MEDIUM
    }

    private fun getBestProvider() =
        locationManager?.getBestProvider(createCriteria(), true)

    /**
     * Returns null when no enabled provider matches or none has a cached location.
     */
    override suspend fun getLocation(): Location? {
        return getBestProvider()?.let { locationManager?.getLastKnownLocation(it) }
    }

}
