package net.jalvivia.android.settings.account.presentation

/** What the account summary card shows. */
data class UserInformationState(
    val avatarUrl: String?,
    val placeholder: Int,
    val title: String,
    val subtitle: String,
    val profileInfo: String,
    val email: String,
    val accountInfo: String,
    val isVerified: Boolean
)
