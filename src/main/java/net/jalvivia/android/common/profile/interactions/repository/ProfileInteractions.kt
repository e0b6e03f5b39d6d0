/*
 * Domain snapshot of one member's interaction flags, produced by ApiProfileInteractionsRepository
 * with id and nickname guaranteed non-empty.
 */
package net.jalvivia.android.common.profile.interactions.repository

data class ProfileInteractions(
    val id: String,
    val nickname: String,
    val isPotentiallyMutual: Boolean,
    val isMutualMatch: Boolean,
    val isFavorited: Boolean,
    val isBlockedByMe: Boolean,
    val hasBlockedMe: Boolean,
    val isMale: Boolean
)
