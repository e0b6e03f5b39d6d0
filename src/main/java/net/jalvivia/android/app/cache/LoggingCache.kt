/*
 * Wraps another Cache and logs reads, writes and clears through Timber. The cache key is logged at
 * debug level and the data at verbose level. The by-id methods, cacheKey and contains pass
 * straight through without logging.
 */
package net.jalvivia.android.app.cache

import timber.log.Timber

class LoggingCache<T>(
    private val decorated: Cache<T>
) : Cache<T> {
    companion object {
        private const val TAG = "LoggerCache"
    }

    override fun find(clazz: Class<T>): T? {
        // Reading first means the logged data is exactly the value returned.
        val value: T? = decorated.find(clazz)

        Timber.tag(TAG).d("Read from: %s", cacheKey())
        Timber.tag(TAG).v("Read data: %s", value)

        return value
    }

    override fun clear() {
        Timber.tag(TAG).d("Clear: %s", cacheKey())

        decorated.clear()
    }

    override fun setValue(value: T) {
        Timber.tag(TAG).d("Write into: %s", cacheKey())
        Timber.tag(TAG).v("Write data: %s", value)

        decorated.setValue(value)
    }

    override fun putById(value: T, id: String) {
        decorated.putById(value, id)
    }

    override fun findById(clazz: Class<T>, id: String): T? {
        return decorated.findById(clazz, id)
    }

    override fun cacheKey(): String {
        return decorated.cacheKey()
    }

    override fun contains(clazz: Class<T>): Boolean {
        return decorated.contains(clazz)
    }
}
