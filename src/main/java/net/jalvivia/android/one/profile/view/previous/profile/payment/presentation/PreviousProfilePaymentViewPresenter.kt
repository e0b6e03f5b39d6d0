/*
 * Turns interactor outcomes into PreviousProfilePaymentState values and pushes them through the
 * view callback. Errors are logged with Timber and emitted as the Error object. A loaded payment
 * becomes a Success whose placeholder drawable, cancel label and description are each chosen by
 * the isMale flag, with the strings resolved through Resources.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.presentation

import android.content.res.Resources
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfileDrawableIds
import net.jalvivia.android.one.profile.view.previous.profile.PreviousProfileStrings
import net.jalvivia.android.one.profile.view.previous.profile.payment.core.PreviousProfilePayment
import net.jalvivia.android.one.profile.view.previous.profile.payment.core.PreviousProfilePaymentException
import net.jalvivia.android.one.profile.view.previous.profile.payment.core.PreviousProfilePaymentPresenter
import timber.log.Timber

/**
 * view is a plain function, and each onError or onPaymentLoaded call invokes it exactly once with
 * one state.
 */
class PreviousProfilePaymentViewPresenter(

    private val view: (PreviousProfilePaymentState) -> Unit,
    private val resources: Resources

) : PreviousProfilePaymentPresenter {

    override fun onError(e: PreviousProfilePaymentException) {
        // Logging comes first so the exception detail is kept, because the Error state carries
        // none of it.
        Timber.e(e)
        view(PreviousProfilePaymentState.Error)
    }

    override fun onPaymentLoaded(previousProfilePayment: PreviousProfilePayment) {
        view(
            PreviousProfilePaymentState.Success(
                previousProfileAvatar = previousProfilePayment.previousProfileAvatar,
                placeHolder = getPlaceholder(previousProfilePayment),
                cancelButtonLabel = getCancelButtonLabel(previousProfilePayment),
                description = getDescription(previousProfilePayment)
            )
        )
    }

    private fun getPlaceholder(previousProfilePayment: PreviousProfilePayment): Int {
        // For example, isMale true gives placeholderMale and false gives placeholderFemale, and
        // the value stays an id rather than a loaded drawable.
        return if (previousProfilePayment.isMale) PreviousProfileDrawableIds.placeholderMale else PreviousProfileDrawableIds.placeholderFemale
    }

    /**
     * Strings are resolved here so Success holds final text, not resource ids.
     */
    private fun getCancelButtonLabel(previousProfilePayment: PreviousProfilePayment): String {
        return if (previousProfilePayment.isMale) {
            resources.getString(PreviousProfileStrings.cancelButtonLabelMale)
        } else {
            resources.getString(PreviousProfileStrings.cancelButtonLabelFemale)
        }
    }

    private fun getDescription(previousProfilePayment: PreviousProfilePayment): String {
        return if (previousProfilePayment.isMale) {
            resources.getString(PreviousProfileStrings.descriptionMx)
        } else {
            resources.getString(PreviousProfileStrings.descriptionFx)
        }
    }

}
