/*
 * Validates an email through the repository and reports either success or the caught format or
 * regform exception to the listener.
 */
package net.jalvivia.android.reg.form.email.core

/**
 * Use case implementation for the email check.
 */
class EmailChecker(
    private val presenter: EmailResultListener,
    private val repository: EmailRepository,
) : EmailCheck {

    override fun check(email: String) {
        try {
            repository.validate(email)
            // Reached only when validate returns without throwing.
            presenter.showSuccess(email)
        } catch (fe: EmailFormatException) {
            presenter.showError(fe)
        } catch (re: EmailRegformException) {
            presenter.showError(re)
        }
    }
}
