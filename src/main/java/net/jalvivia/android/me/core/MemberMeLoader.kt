package net.jalvivia.android.me.core

/**
 * Interactor handling the call to the repository to load the member & display the result through given presenter.
 */
class MemberMeLoader(private val repository: MeRepository, private val presenter: MeStateListener) : MeInteractor {

    override fun loadMember() {
        // onMemberLoaded sits inside the try, so a MemberMeException thrown while presenting also
        // reaches onError.
        try {
            val member = repository.getMe()
            presenter.onSuccess(member)
        } catch (exception: MemberMeException) {
            presenter.onError(exception = exception)
        }
    }
}
