/*
 * Loads mediation adapters by class name through reflection, caches them, and initializes each
 * network config at most once after it succeeds. Class names come from MediationStore or from
 * config names. initializeAll runs the configs concurrently on the IO dispatcher. Each adapter is
 * logged under its simple class name.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.mediation.MediationAdapter
import com.zenvovel.ads.mediation.models.NetworkConfig
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

internal object MediationManager {

    /**
     * A name is added only after a successful initialize, so a failed or timed-out config is tried
     * again on the next call.
     */
    private val initializedNames = ConcurrentHashMap.newKeySet<String>()
    val adapters = ConcurrentHashMap<String, MediationAdapter>()

    suspend fun initialize(context: Context, config: NetworkConfig): Boolean {
        // Already initialized
        if (config.name in initializedNames) return true

        // No adapter found for this mediation
        val adapter = loadAdapter(config.name) ?: return false

        // For example, "com.a.FooAdapter" gives the tag "FooAdapter".
        val tag = config.name.substringAfterLast('.')
        val logger = Logger(tag)
        logger.i("Initializing adapter (version = ${adapter.version}, networkVersion = ${adapter.networkVersion})")

        return runCatching {
            // If the adapter takes longer than 10000 ms, the timeout exception is caught by
            // runCatching and the call returns false.
            withTimeout(10000) {
                adapter.initialize(context, config.extras ?: emptyExtras())
            }
        }.fold({
            logger.i("Adapter initialized")
            initializedNames += config.name
            true
        }, {
            logger.e("Adapter failed to initialize", it)
            false
        })
    }

    suspend fun initializeAll(context: Context, list: List<NetworkConfig>) =
        list.concurrentMap(Dispatchers.IO) { initialize(context, it) }

    fun loadAdapters(context: Context) {
        MediationStore.getInstance(context).getAdapterClassNames()?.forEach {
            loadAdapter(it)
        }
    }

    /**
     * Expects a Kotlin object whose static INSTANCE field implements MediationAdapter. Lookups
     * that fail are not cached, so they are tried and logged again each time.
     */
    private fun loadAdapter(className: String): MediationAdapter? {
        adapters[className]?.let { return it }

        val adapter = runCatching {
            Class.forName(className).getField("INSTANCE").get(null) as? MediationAdapter
        }.getOrNull()

        return if (adapter != null) {
            adapters[className] = adapter
            adapter
        } else {
            ZenvovelLog.e("Adapter not found: $className")
            null
        }
    }

}
