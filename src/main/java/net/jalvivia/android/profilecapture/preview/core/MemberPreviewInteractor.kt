/*
 * Loads the preview member from the repository and hands it to the presenter. Only
 * GetPreviewMemberException goes to onError; other exceptions propagate.
 */
package net.jalvivia.android.profilecapture.preview.core

class MemberPreviewInteractor(
    private val repository: PreviewRepository,
    private val presenter: PreviewPresenter
) : PreviewInteractor {

    override fun execute() {
        try {
            val previewMember = repository.execute()
            presenter.present(previewMember)
        } catch (ex: GetPreviewMemberException) {
            presenter.onError(ex)
        }
    }
}
