package net.jalvivia.android.cache

/** Builds a cache listener when it is first needed. */
fun interface CacheListenerFactory<T> {
    fun create(): CacheListener<T>
}
