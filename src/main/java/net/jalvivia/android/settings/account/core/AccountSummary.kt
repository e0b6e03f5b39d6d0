package net.jalvivia.android.settings.account.core

/** The own account and member data that the account screen shows. */
data class AccountSummary(
    val aboId: String?,
    val nickname: String?,
    val email: String?,
    val gender: String?,
    val age: Int?,
    val city: String?,
    val avatarUrl: String?,
    val isConfirmed: Boolean
)
