/*
 * Immutable UI model of one member's interaction flags, built by InteractionsPresenter from
 * ProfileInteractions.
 */
package net.jalvivia.android.common.profile.interactions.presentation

data class ProfileInteractionsViewData(
    val aboId: String,
    val nickname: String,
    val inboxResourceId: Int,
    val favoriteEnabled: Boolean,
    val isMutualMatch: Boolean,
    val isPotentiallyMutual: Boolean,
    val isBlockedByMe: Boolean,
    val hasBlockedMe: Boolean,
    val isMale: Boolean
)
