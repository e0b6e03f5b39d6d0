/*
 * Turns email check outcomes into view states. Error codes and other throwables are mapped to
 * string resources, resolved through Resources, and passed to the view callback as Error, while
 * success sends the email with its success text.
 */
package net.jalvivia.android.reg.form.email.presenter

import android.content.res.Resources
import net.jalvivia.android.reg.form.FormStrings
import net.jalvivia.android.reg.form.email.core.EmailErrorCode
import net.jalvivia.android.reg.form.email.core.EmailFormatException
import net.jalvivia.android.reg.form.email.core.EmailResultListener
import timber.log.Timber

/**
 * Presenter for the Email UI
 */
class EmailPresenter(
    private val view: (EmailViewState) -> Unit,
    private val resources: Resources
) :
    EmailResultListener {

    override fun showError(e: Throwable) {
        // Each format exception code maps to its own string; OTHER, the only code without a
        // branch, falls to the generic message.
        val errorMessageId = when (e) {
            is EmailFormatException -> {
                when (e.errorCode) {
                    EmailErrorCode.NOT_BLANK -> FormStrings.email_error_not_blank
                    EmailErrorCode.BAD_FORMAT -> FormStrings.email_error_bad_format
                    EmailErrorCode.ALREADY_EXIST -> FormStrings.email_error_already_exist
                    EmailErrorCode.DOMAIN_BLACKLISTED -> FormStrings.email_error_domain_blacklisted
                    else -> FormStrings.generic_error
                }
            }
            else -> {
                // Only throwables other than EmailFormatException are logged before the generic
                // message is shown.
                Timber.e(e)
                FormStrings.generic_error
            }
        }.let(resources::getString)
        view(EmailViewState.Error(errorMessageId))
    }

    override fun showSuccess(email: String) {
        view(EmailViewState.Success(email, resources.getString(FormStrings.email_success)))
    }
}
