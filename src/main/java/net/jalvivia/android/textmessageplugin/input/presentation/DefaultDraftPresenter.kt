/*
 * Forwards draft events straight to the view: a shown draft sets its text, and a clear calls
 * onCleared.
 */
package net.jalvivia.android.textmessageplugin.input.presentation

import net.jalvivia.android.textmessageplugin.input.core.DraftPresenter

class DefaultDraftPresenter(private val view: DraftView) : DraftPresenter {
    override fun showDraft(text: String) = view.setText(text)
    override fun clear() = view.onCleared()
}
