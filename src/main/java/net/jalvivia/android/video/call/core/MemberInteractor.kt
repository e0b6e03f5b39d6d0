/*
 * Fetches one member's profile and hands it to the listener. Any InteractionsCallException raised
 * inside the try, including one thrown by the listener, goes to onError instead.
 */
package net.jalvivia.android.video.call.core

class MemberInteractor(
    private val repository: InteractionsCallSource,
    private val presenter: VideoCallMemberListener
) : VideoCallMemberUseCase {

    override fun get(memberId: String) {
        try {
            presenter.onMember(
                repository.fetchProfile(memberId)
            )
        } catch (e: InteractionsCallException) {
            presenter.onError(e)
        }
    }

}
