/*
 * Keeps the composer's draft in a repository: start shows a stored draft, and each sent text is
 * saved, with empty text also clearing the view.
 */
package net.jalvivia.android.textmessageplugin.input.core

class DefaultDraftInteractor(
    private val repository: DraftRepository,
    private val presenter: DraftPresenter
) : DraftInteractor {

    override fun start() {
        // A null or empty stored draft shows nothing.
        repository.getDraft()?.takeIf { it.isNotEmpty() }?.let { presenter.showDraft(it) }
    }

    /**
     * An empty text drops the draft.
     */
    override fun sendText(text: String) {
        if (text.isEmpty()) {
            repository.saveDraft(null)
            presenter.clear()
        } else {
            repository.saveDraft(text)
        }
    }
}
