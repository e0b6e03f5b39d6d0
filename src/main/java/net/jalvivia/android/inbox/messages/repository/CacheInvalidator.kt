package net.jalvivia.android.inbox.messages.repository

/**
 * Step to implement to allow cache invalidation
 */
interface CacheInvalidator {
    /**
     * Drops cached data so that the next read goes back to the source.
     */
    fun invalidate()
}
