package net.jalvivia.android.profilecapture.profile.core

/**
 * Fetches the profile and hands the result or the failure to the listener.
 */
class ProfileInteractor(
    private val dataSource: ProfileDataSource,
    private val listener: ProfileListener
) {
    fun fetch() {
        try {
            listener.onProfileLoaded(dataSource.fetchProfile())
        } catch (e: ProfileException) {
            listener.onProfileError(e)
        }
    }
}
