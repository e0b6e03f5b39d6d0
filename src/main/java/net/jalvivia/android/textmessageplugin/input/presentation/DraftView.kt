/*
 * The view side of drafts: receives restored text and a cleared notice.
 */
package net.jalvivia.android.textmessageplugin.input.presentation

interface DraftView {
    fun setText(text: String)
    fun onCleared()
}
