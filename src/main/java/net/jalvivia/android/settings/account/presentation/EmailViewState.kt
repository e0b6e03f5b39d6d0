package net.jalvivia.android.settings.account.presentation

/** Result of resending the validation mail: sent to the account's address, or failed. */
sealed class EmailViewState {
    data class EmailSentState(val email: String) : EmailViewState()
    object Error : EmailViewState()
}
