/*
 * Wraps a CacheProvider, logging clear calls under the LoggerCache tag and wrapping each returned
 * cache in LoggingCache, while other calls pass straight to the delegate.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.cache.CacheProvider
import timber.log.Timber

class LoggingCacheProvider(
    private val delegate: CacheProvider
) : CacheProvider by delegate {

    override fun clear() {
        Timber.tag("LoggerCache").d("clear")
        delegate.clear()
    }

    override fun <T : Any> cacheFor(clazz: Class<T>, name: String?): Cache<T> {
        return LoggingCache(delegate.cacheFor(clazz, name))
    }

}
