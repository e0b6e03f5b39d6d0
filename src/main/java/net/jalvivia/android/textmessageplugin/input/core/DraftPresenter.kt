/*
 * Output side of the draft interactor: show a restored draft, or clear.
 */
package net.jalvivia.android.textmessageplugin.input.core

interface DraftPresenter {
    fun showDraft(text: String)
    fun clear()
}
