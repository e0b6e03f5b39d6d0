package net.jalvivia.android.gentlemanbadge.badge.core

/** The badge label ("empty", "basic") of a member. */
interface GentlemanRepository {
    @Throws(GentlemanRepositoryException::class)
    fun fetchBadgeLabel(aboId: String): String?

    class GentlemanRepositoryException(message: String, cause: Throwable? = null) : Exception(message, cause)
}
