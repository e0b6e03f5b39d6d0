/*
 * A Cache that stores nothing: setValue only forwards to the Listener, lookups return null,
 * contains is false, and clear and putById do nothing.
 */
package net.jalvivia.android.app.cache

class ObservableOnlyCache<T>(
    private val listener: ObservableCache.Listener
) : Cache<T> {
    override fun find(clazz: Class<T>): T? = null
    override fun setValue(value: T) = listener.onValueChanged(value)
    override fun putById(value: T, id: String) = Unit
    override fun findById(clazz: Class<T>, id: String): T? = null
    override fun clear() = Unit
    override fun cacheKey(): String =
        "only-observable-cache"
    override fun contains(clazz: Class<T>): Boolean = false
}
