/*
 * Asks the repository to validate a nickname, then reports success, or the caught format or
 * network-level exception, to the presenter.
 */
package net.jalvivia.android.reg.form.name.core

class NicknameCheckUseCase(
  private val presenter: NicknamePresenter,
  private val repository: NicknameRepository
) : NicknameChecker {
  override fun check(nickname: String) {
    try {
      repository.validate(nickname)
      presenter.showSuccess(nickname)
    } catch (e: NicknameFormatException) {
      presenter.showError(e)
    } catch (e: NicknameRegformException) {
      presenter.showError(e)
    }
  }
}
