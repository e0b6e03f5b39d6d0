package net.jalvivia.android.cache

import net.jalvivia.android.app.cache.Cache

/**
 * Hands out the cache of each model class, keyed to the current user, and tells listeners of the
 * values written to them.
 */
interface CacheProvider {
    fun <T : Any> cacheFor(clazz: Class<T>, name: String? = null): Cache<T>
    fun clear()
    fun setKey(key: String?)
    fun <T> addListener(clazz: Class<T>, observer: CacheListener<T>)
    fun <T> removeListener(clazz: Class<T>, observer: CacheListener<T>)

    /** The listener is built by its factory on the first value it is told of. */
    fun <T> registerListener(clazz: Class<T>, factory: CacheListenerFactory<T>) {
        addListener(clazz, object : CacheListener<T> {
            private val listener by lazy { factory.create() }
            override fun onValueChanged(value: T) = listener.onValueChanged(value)
        })
    }
}
