package net.jalvivia.android.cache

/** Told each time a cache of its model class is written or hit. */
interface CacheListener<T> {
    fun onValueChanged(value: T)
}
