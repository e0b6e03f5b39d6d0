/*
 * Fetches the profile on the calling thread and hands the presenter either the result or the
 * failure.
 */
package net.jalvivia.android.user.profile.core

internal class ProfileFullUserLoaderImpl(
    private val presenter: ProfileFullUserPresenter,
    private val repository: ProfileFullUserRepository
) : ProfileFullUserLoader {
    override fun loadProfile() {
        try {
            val profile = repository.fetchProfile()
            presenter.onProfileLoaded(profile)
        } catch (error: ProfileFullUserException) {
            presenter.onError(error)
        }
    }
}
