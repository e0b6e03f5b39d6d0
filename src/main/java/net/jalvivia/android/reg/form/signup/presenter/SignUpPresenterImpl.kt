/*
 * Turns sign-up outcomes into view states. On success it first records the registration in the
 * trackers, then publishes. Errors are logged and mapped by type, and every path ends with exactly
 * one call to view.
 */
package net.jalvivia.android.reg.form.signup.presenter

import net.jalvivia.android.reg.form.RegformViewData
import net.jalvivia.android.reg.form.signup.core.SignUpEmailAlreadyTakenException
import net.jalvivia.android.reg.form.signup.core.SignUpException
import net.jalvivia.android.reg.form.signup.core.SignUpPresenter
import net.jalvivia.android.reg.form.signup.core.UnauthorizedException
import net.jalvivia.android.tracker.ClearableTracker
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.tracker.UserProfileTracker
import timber.log.Timber

internal class SignUpPresenterImpl(
        private val view: (SignUpViewState) -> Unit,
        private val campaignState: TrackerPreferences,
        private val facebookTracker: FacebookTracker,
        private val registrationCampaignTracker: ClearableTracker,
        private val segmentationCampaignTracker: UserProfileTracker
) : SignUpPresenter {

    override fun onError(e: Throwable) {
        Timber.e(e)
        // Unrecognised throwables fall back to GenericError, the same state SignUpException gets,
        // so the view always receives a state.
        when (e) {
            is SignUpEmailAlreadyTakenException -> {
                view(SignUpViewState.EmailAlreadyTakenError(e.email))
            }
            is UnauthorizedException -> {
                view(SignUpViewState.Unauthorized)
            }
            is SignUpException -> {
                view(SignUpViewState.GenericError)
            }
            else -> {
                view(SignUpViewState.GenericError)
            }
        }
    }

    /**
     * The tracking side effects run before Success is published. By the time the view reacts, the
     * user is already flagged as registered and profiled.
     */
    override fun onSuccess(regformViewData: RegformViewData) {
        campaignState.isRegistered = true
        facebookTracker.pushEventRegistrationCompleted()
        registrationCampaignTracker.clear()
        // Gender and birthdate come from the submitted form, not from any server response.
        segmentationCampaignTracker.setUserProfile(
                gender = regformViewData.gender,
                dateOfBirth = regformViewData.birthdate
        )
        view(SignUpViewState.Success)
    }
}
