package net.jalvivia.android.api.xl.models.cache

/**
 * The conversations with these members were deleted in this session.
 */
data class DeleteThreads(val aboIds: List<String>)
