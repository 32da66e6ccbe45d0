/*
 * Robolectric tests for the SDK's HTTP, service, location and broadcast helpers. The HTTP cases
 * run against a local MockWebServer that is shut down after each test. The other cases drive
 * Robolectric's shadow location manager and main looper.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.zenvovel.ads.consent.models.ConsentData
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET
import retrofit2.http.Url

interface ScreenApi {
    @GET
    suspend fun getScreen(@Url url: String): Screen
}

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun shutdown() = server.shutdown()

    @Test
    fun fetch() = runBlocking {
        // The redirect is queued first. The assertions expect it not to be followed, since only
        // one request reaches the server, and they expect the malformed URL to send nothing.
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", server.url("/moved")))
        MediaApiClient.fetch(server.url("/ads").toString())
        MediaApiClient.fetch("not a url")
        val request = server.takeRequest()
        assertEquals("GET /ads", "${request.method} ${request.path}")
        assertEquals("no-cache", request.getHeader("Cache-Control"))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun post() = runBlocking {
        server.enqueue(MockResponse())
        // The last argument is null and must not appear in the body, which matches Gson's default
        // of leaving nulls out.
        MediaApiClient.post(server.url("/consent").toString(), ConsentRequest("key", "user", ConsentData(true), null))
        val request = server.takeRequest()
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
        assertEquals("""{"assetKey":"key","auid":"user","consent":{"granted":true}}""", request.body.readUtf8())
    }

    @Test
    fun createService() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"dpi":320,"height":640,"width":360}"""))
        val screen = ServiceFactory.createService(ScreenApi::class).getScreen(server.url("/screen").toString())
        // The first field has no JSON key, so it is expected to stay null.
        assertEquals(Screen(null, 320, 640, 360), screen)
    }

    @Test
    fun getLocation() = runBlocking {
        val manager = shadowOf(context.getSystemService(LocationManager::class.java))
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = 52.5 })
        // With location turned off, the provider is expected to return null even though a last
        // known fix exists.
        manager.setLocationEnabled(false)
        assertNull(LocationProvider(context).getLocation())
        manager.setLocationEnabled(true)
        assertEquals(52.5, LocationProvider(context).getLocation()?.latitude)
    }

    @Test
    fun createReceiver() {
        var action: String? = null
        context.registerReceiver(createReceiver { _, intent -> action = intent.action },
            IntentFilter("TEST"), Context.RECEIVER_NOT_EXPORTED)
        context.sendBroadcast(Intent("TEST"))
        // Broadcasts are delivered on the main looper, so it must be idled before the action is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("TEST", action)
    }

}
