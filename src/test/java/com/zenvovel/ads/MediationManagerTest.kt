/*
 * Tests that MediationManager finds adapters by class name, initializes each at most once and
 * turns failures into false. The adapters are Kotlin objects whose received lists last for the
 * whole run, so each one's list is checked in only one test.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.mediation.MediationAdapter
import com.zenvovel.ads.mediation.models.NetworkConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

open class RecordingAdapter : MediationAdapter {
    override val version = "1"
    override val networkVersion = "2"
    /**
     * Collects the extras of every initialize call, one entry per call.
     */
    val received = mutableListOf<Map<String, String>>()

    override suspend fun initialize(context: Context, extras: Map<String, String>) {
        received += extras
    }
}

object FirstAdapter : RecordingAdapter()

object SecondAdapter : RecordingAdapter()

object FailingAdapter : RecordingAdapter() {
    override suspend fun initialize(context: Context, extras: Map<String, String>) = error("no network")
}

@RunWith(RobolectricTestRunner::class)
class MediationManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val missing = NetworkConfig("com.zenvovel.ads.Missing", null)

    @Test
    fun initializeOnce() = runBlocking {
        val config = NetworkConfig(FirstAdapter.javaClass.name, mapOf("appId" to "42"))
        assertEquals(true, MediationManager.initialize(context, config))
        // The second call must return true without initializing again, so received holds only one
        // entry.
        assertEquals(true, MediationManager.initialize(context, config))
        assertEquals(listOf(mapOf("appId" to "42")), FirstAdapter.received)
    }

    @Test
    fun initializeFails() = runBlocking {
        // An unknown class name and an adapter that throws both yield false.
        assertEquals(false, MediationManager.initialize(context, missing))
        assertEquals(false, MediationManager.initialize(context, NetworkConfig(FailingAdapter.javaClass.name, null)))
    }

    @Test
    fun initializeAll() = runBlocking {
        val flags = MediationManager.initializeAll(context, listOf(missing, NetworkConfig(SecondAdapter.javaClass.name, null)))
        assertEquals(listOf(false, true), flags)
        // Results follow the input order, and null extras reach the adapter as an empty map.
        assertEquals(listOf(emptyMap<String, String>()), SecondAdapter.received)
    }

    @Test
    fun loadAdapters() {
        context.getSharedPreferences("zenvovel_mediation", Context.MODE_PRIVATE).edit()
            .putStringSet("adapter_class_names", setOf(FailingAdapter.javaClass.name, missing.name)).commit()
        // Cleared so that adapters loaded by earlier tests do not count.
        MediationManager.adapters.clear()
        MediationManager.loadAdapters(context)
        // FailingAdapter is kept even though its initialize throws, and only the name the manager
        // cannot resolve is dropped.
        assertEquals(setOf(FailingAdapter.javaClass.name), MediationManager.adapters.keys)
    }

}
