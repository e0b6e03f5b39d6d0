/*
 * Asks the repository for the user's access type and passes it to the presenter. Any
 * ContactFilterOnboardingException is sent to the presenter's error callback instead.
 */
package net.jalvivia.android.contact.filter.onboarding.core

  class AccessChecker(
  val repository: AccessRepository,
  val presenter: AccessPresenter
) : AccessCheck {
  override fun check(): Unit {
    try {
      presenter.onAccess(
          repository.fetchAccessType()
      )
    } catch (exception: ContactFilterOnboardingException) {
      presenter.onError(exception)
    }
  }
}
