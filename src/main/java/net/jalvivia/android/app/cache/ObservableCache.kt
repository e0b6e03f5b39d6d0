/*
 * Decorates a Cache so that setValue, and every find that returns a value, report that value to
 * the Listener. All other operations are delegated unchanged.
 */
package net.jalvivia.android.app.cache

class ObservableCache<T>(
    val listener: Listener,
    private val cache: Cache<T>
) : Cache<T> by cache {

    interface Listener {
        fun <T> onValueChanged(value: T)
    }

    override fun find(clazz: Class<T>): T? {
        return cache.find(clazz)?.also(listener::onValueChanged)
    }

    override fun setValue(value: T) {
        cache.setValue(value)
        listener.onValueChanged(value)
    }
}
