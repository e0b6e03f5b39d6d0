/*
 * Decides whether the offline-call onboarding popup can be shown, then shows it. isEligible
 * fetches the called member and the signed-in account's gender and turns them into a title, an
 * advice text and an icon, kept in a field. show hands that field to OnboardingOfflineFragment.
 * useAltText switches both the advice strings and the icon.
 */
package net.jalvivia.android.call.onboarding.inbox.offline

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.call.onboarding.OnboardingDrawables
import net.jalvivia.android.call.onboarding.R
import net.jalvivia.android.popup.PopupRule
import timber.log.Timber

/**
 * isEligible fetches the called member and builds the view data. show relies on that data, which
 * is only assigned when isEligible returned true, so it must not run first.
 */
class OfflineCallPopUpRule(
    private val accountGateway: AccountGateway,
    private val membersService: MembersService,
    private val resources: Resources,
    private val aboId: String,
    private val useAltText: Boolean
) : PopupRule {

    private lateinit var onboardingOfflineViewData: OnboardingOfflineViewData

    companion object {}

    /**
     * Every failure is caught, logged and reported as not eligible, leaving the view data
     * unassigned. This covers a missing member body, a missing nickname, a missing account gender,
     * an unmatched gender and a resource error.
     */
    override fun isEligible(): Boolean {
        return try {
            // Extract the member name being called
            val resultMember = membersService.getMember(aboId, listOf("profile")).body as ResultMember?
            val memberName = resultMember?.member?.nickname
                ?: throw IllegalArgumentException("member not found")

            // Extract labels
            val logedInUserText = getLogedInUserText()
            val textTitle = resources.getString(R.string.onboarding_offline_title)
            // The title resource is a format pattern that receives the called member's nickname.
            val title = String.format(textTitle, memberName)
            val icon = if (useAltText) OnboardingDrawables.OnboardingBackground else OnboardingDrawables.OnboardingIcon

            onboardingOfflineViewData = OnboardingOfflineViewData(
                title = title,
                adviceTwo = logedInUserText,
                icon = icon
            )
            true
        } catch (error: Throwable) {
            Timber.e(error)
            false
        }
    }

    override fun show(fragmentManager: FragmentManager) {
        // Committing a dialog after the state is saved would throw, so in that case the popup is
        // silently skipped.
        if (fragmentManager.isStateSaved) return
        OnboardingOfflineFragment.newInstance(onboardingOfflineViewData)
            .show(fragmentManager, OnboardingOfflineFragment.TAG)
    }

    private fun getLogedInUserText(): String {
        val logedInUser = accountGateway.getAccount()?.gender
            ?: throw IllegalArgumentException("memberMe not found")

        // The first match wins. The seeking-male check runs before the FF and MF checks, and each
        // alt branch comes before its plain branch, so with useAltText true only alt strings can
        // be picked. Any other gender throws, which makes isEligible return false.
        val label = when {
            useAltText && logedInUser.isSeekingMale() -> R.string.onboarding_offline_alt_advice_seeking_male
            useAltText && logedInUser == Gender2.FF -> R.string.onboarding_offline_alt_advice_ff
            useAltText && logedInUser == Gender2.MF -> R.string.onboarding_offline_alt_advice_mf
            logedInUser.isSeekingMale() -> R.string.onboarding_offline_advice_seeking_male
            logedInUser == Gender2.FF -> R.string.onboarding_offline_advice_ff
            logedInUser == Gender2.MF -> R.string.onboarding_offline_advice_mf
            else -> throw IllegalArgumentException("memberMe not found")
        }
        return resources.getString(label)
    }
}
