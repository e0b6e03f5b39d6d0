package net.jalvivia.android.members.list.common.repository

/**
 * Can be cleared.
 * Next read after invalidation should be a fetch to remote source.
 */
interface Invalidatable {

    fun invalidate()
}
