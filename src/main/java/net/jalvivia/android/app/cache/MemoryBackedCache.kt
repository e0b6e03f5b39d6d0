package net.jalvivia.android.app.cache

class MemoryBackedCache<T : Any>(
    private val cacheKey: String,
    private val store: MutableMap<String, Any>
) : Cache<T> {

    override fun cacheKey(): String = cacheKey

    override fun putById(value: T, id: String) {
        store[keyFor(id)] = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun findById(clazz: Class<T>, id: String): T? {
        return store[keyFor(id)] as T?
    }

    @Suppress("UNCHECKED_CAST")
    override fun find(clazz: Class<T>): T? {
        return store[cacheKey()] as T?
    }

    override fun contains(clazz: Class<T>): Boolean {
        return true
    }

    override fun setValue(value: T) {
        store[cacheKey()] = value
    }

    override fun clear() {
        store.remove(cacheKey())
        // filter builds a new list first, so entries can be removed from the map while looping.
        // Any key starting with the name and a colon is removed. For example, "CACHE_BOOSTS"
        // also matches "CACHE_BOOSTS:3", while "CACHE_INCOGNITO" leaves "CACHE_INCOGNITO_LIST".
        store.keys
            .filter { it.startsWith(keyFor("")) }
            .forEach(store::remove)
    }

    /**
     * For example, name CACHE_BOOSTS and id 3 give CACHE_BOOSTS:3. The bare name is the key for
     * setValue.
     */
    fun keyFor(key: String): String {
        return "${cacheKey()}:$key"
    }
}
