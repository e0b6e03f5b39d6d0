package net.jalvivia.android.textmessageplugin.input.core

/**
 * The composer's draft: start shows the kept draft, sendText keeps the text being written.
 */
interface DraftInteractor {
    fun start()
    fun sendText(text: String)
}
