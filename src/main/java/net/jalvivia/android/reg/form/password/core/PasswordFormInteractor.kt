/*
 * Runs one password check: the repository validates the nickname and password, and the presenter
 * then gets either the valid password or the format or regform error that was thrown.
 */
package net.jalvivia.android.reg.form.password.core

class PasswordFormInteractor(
    private val presenter: PasswordPresenter,
    private val repository: PasswordRepository
) : PasswordFormActions {

    override fun submit(nickname: String, password: String) {
        try {
            repository.validate(nickname, password)
            // Reached only when validate returned without throwing.
            presenter.showPasswordValid(password)
        } catch (exception: PasswordFormatException) {
            presenter.showError(exception)
        } catch (exception: PasswordRegformException) {
            presenter.showError(exception)
        }
    }
}
