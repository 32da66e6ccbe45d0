package com.zenvovel.ads

import com.zenvovel.ads.logging.Logger

/**
 * The SDK's own logger.
 */
internal object ZenvovelLog : Logger("Zenvovel")
