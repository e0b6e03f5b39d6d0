package net.jalvivia.android.app.cache

/**
 * One cached model: a single value, values by id, and whether the value is fresh enough to use.
 */
interface Cache<T> {
    fun find(clazz: Class<T>): T?
    fun findById(clazz: Class<T>, id: String): T?
    fun setValue(value: T)
    fun putById(value: T, id: String)
    fun contains(clazz: Class<T>): Boolean
    fun clear()
    fun cacheKey(): String
}
