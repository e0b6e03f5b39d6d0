/*
 * Decides whether to show the call onboarding popup and, if so, builds its view data and opens the
 * dialog. isEligible fetches the member and records the receiver id and whether the member is
 * male; it returns false on any failure. show must come only after isEligible returned true, since
 * it reads that recorded state and throws otherwise. The title, tracking category and call intent
 * are fixed at construction from isAudioOnly. The gendered texts and the safety link are resolved
 * when show runs.
 */
package net.jalvivia.android.call.onboarding.inbox.enabled

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.call.onboarding.R
import net.jalvivia.android.popup.PopupRule
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

internal class EnabledCallPopUpRule(
    private val remoteConfig: RemoteConfig,
    private val membersService: MembersService,
    val resources: Resources,
    val receiverId: String,
    val requestCode: Int,
    val isAudioOnly: Boolean,
    eventOrigin: String,
    router: AppRouter
) : PopupRule {

    /**
     * Set only by a successful isEligible and null until then.
     */
    private var onboardingEnabled: OnboardingEnabled? = null

    val title: String =
        if (isAudioOnly) resources.getString(R.string.call_onboarding_audio_title_security)
        else resources.getString(R.string.call_onboarding_video_title_security)

    val trackingEventCategory = if (isAudioOnly) "Audio_Call" else "Video_Call"

    /**
     * Audio-only uses mainPromo and video uses mainOffers, both with the receiver id and the event
     * origin.
     */
    val intentForLaunchCall =
        if (isAudioOnly) router.mainRoutes().mainPromo(receiverId, eventOrigin)
        else router.mainRoutes().mainOffers(receiverId, eventOrigin)

    /**
     * Returns false when the lookup fails or no member is found; the error is logged and
     * onboardingEnabled is not updated, so show must not follow.
     */
    override fun isEligible(): Boolean {
        try {
            val member = membersService.getMembers().body?.member
            // For example, a member whose gender equals Gender.MALE.value gives callerIsMale true,
            // and show then picks the male wording.
            onboardingEnabled = member?.let {
                OnboardingEnabled(
                    receiverId,
                    it.gender == Gender.MALE.value
                )
            } ?: throw IllegalArgumentException("member not found")
        } catch (e: Throwable) {
            // Catching Throwable turns both a failed request and the missing-member throw into
            // false.
            Timber.e(e)
            return false
        }

        return true
    }

    override fun show(fragmentManager: FragmentManager) {
        val viewModel = onboardingEnabled?.let {
            OnboardingEnabledViewData(
                receiverId = it.receiverId,
                stayYourselfText = (if (it.callerIsMale) maleWording else femaleWording).stayYourself,
                endText = (if (it.callerIsMale) maleWording else femaleWording).endCall,
                requestCode = requestCode,
                safetyUrl = remoteConfig.forNamespace("link").getString(REMOTE_CONFIG_SAFETY_URL)
                    ?: resources.getString(R.string.call_onboarding_safety_link_url),
                isAudioOnly = isAudioOnly,
                titleSafetyPopinText = title,
                trackingEventCategory = trackingEventCategory,
                intentForLaunchCall = intentForLaunchCall
            )
        } ?: throw IllegalArgumentException("viewModel should not be null")

        // Showing after state is saved would throw, so the popup is skipped without notice then.
        if (!fragmentManager.isStateSaved) {
            OnboardingEnabledDialogFragment
                .newInstance(viewModel)
                .show(fragmentManager, "ONBOARDING_CALL_ENABLED_POPUP_TAG")
        }
    }

    /**
     * Both wording getters read fresh strings from resources on every access.
     */
    private val femaleWording: OnboardingWording
        get() = OnboardingWording(
            stayYourself = resources.getString(R.string.call_onboarding_stay_yourself_f),
            endCall = resources.getString(R.string.call_onboarding_end_call_when_you_want_fx)
        )

    private val maleWording: OnboardingWording
        get() = OnboardingWording(
            stayYourself = resources.getString(R.string.call_onboarding_stay_yourself_m),
            endCall = resources.getString(R.string.call_onboarding_end_call_when_you_want_mx)
        )

    data class OnboardingWording(
        val stayYourself: String,
        val endCall: String
    )

    private companion object {
        const val REMOTE_CONFIG_SAFETY_URL = "safety_tips"
    }
}
