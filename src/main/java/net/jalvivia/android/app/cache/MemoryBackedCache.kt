package net.jalvivia.android.app.cache

class MemoryBackedCache<T : Any>(
    private val cacheKey: String,
    private val store: MutableMap<String, Any>
) : Cache<T> {

    override fun getName(): String = cacheKey

    override fun put(value: T, id: String) {
        store[keyFor(id)] = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun getById(clazz: Class<T>, id: String): T? {
        return store[keyFor(id)] as T?
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(clazz: Class<T>): T? {
        return store[getName()] as T?
    }

    override fun contains(clazz: Class<T>): Boolean {
        return true
    }

    override fun setValue(value: T) {
        store[getName()] = value
    }

    override fun clear() {
        store.remove(getName())
        // filter builds a new list first, so entries can be removed from the map while looping.
        // Any key containing the name is removed. For example, "CACHE_BOOSTS" also matches
        // "CACHE_BOOSTS_3".
        store.keys
            .filter { it.contains(getName()) }
            .forEach(store::remove)
    }

    /**
     * For example, name CACHE_BOOSTS and id 3 give CACHE_BOOSTS_3. The bare name is the key for
     * setValue.
     */
    fun keyFor(key: String): String {
        return "${getName()}_$key"
    }
}
