package net.jalvivia.android.call.onboarding.inbox.disabled

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.call.onboarding.OnboardingDrawables
import net.jalvivia.android.call.onboarding.R
import net.jalvivia.android.call.onboarding.inbox.offline.OnboardingOfflineFragment
import net.jalvivia.android.call.onboarding.inbox.offline.OnboardingOfflineViewData
import net.jalvivia.android.popup.PopupRule

/**
 * Tells that the member has not activated calls yet.
 */
class DisabledCallPopUpRule(
    private val resources: Resources,
    private val nickname: String,
    private val isAudioOnly: Boolean
) : PopupRule {

    override fun isEligible(): Boolean = true

    override fun show(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved) return
        OnboardingOfflineFragment.newInstance(
            OnboardingOfflineViewData(
                title = resources.getString(R.string.call_disabled_title).format(nickname),
                adviceTwo = resources.getString(R.string.call_disabled_advice),
                icon = if (isAudioOnly) OnboardingDrawables.OnboardingBackground else OnboardingDrawables.OnboardingIcon
            )
        ).show(fragmentManager, OnboardingOfflineFragment.TAG)
    }
}
