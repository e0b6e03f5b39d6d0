package net.jalvivia.android.members.unblock.presentation

sealed class UnblockState {
    object Unblocked : UnblockState()

    /**
     * The unblock failed; the member stays blocked.
     */
    object Unavailable : UnblockState()
}
