/*
 * Each call sends exactly one view state through the callback given at construction; the presenter
 * keeps no state of its own.
 */
package net.jalvivia.android.settings.account.presentation

import net.jalvivia.android.R
import net.jalvivia.android.settings.account.core.AccountSummary

/** Turns the loaded account into the summary card's state and hands it to postState. */
class SettingsAccountPresenter(private val postState: (SettingsAccountViewState) -> Unit) {

    fun presentLoading() = postState(SettingsAccountViewState.Loading)

    fun presentError() = postState(SettingsAccountViewState.Error)

    fun present(account: AccountSummary) {
        // A missing nickname becomes an empty string, used both as the title and as the profile
        // info.
        val nickname = account.nickname.orEmpty()
        // A gender starting with "M" picks the male placeholder; anything else, or null, picks the
        // female one. The subtitle joins age and city, so 34 and Paris give "34, Paris", and city
        // alone gives "Paris".
        postState(
            SettingsAccountViewState.Loaded(
                UserInformationState(
                    avatarUrl = account.avatarUrl,
                    placeholder = if (account.gender?.startsWith("M") == true) R.drawable.placeholder_male else R.drawable.placeholder_female,
                    title = nickname,
                    subtitle = listOfNotNull(account.age?.toString(), account.city).joinToString(", "),
                    profileInfo = nickname,
                    email = account.email.orEmpty(),
                    accountInfo = account.aboId.orEmpty(),
                    isVerified = account.isConfirmed
                )
            )
        )
    }
}
