/*
 * Draft storage; getDraft returns null when none is held, and saveDraft accepts null.
 */
package net.jalvivia.android.textmessageplugin.input.core

interface DraftRepository {
    fun getDraft(): String?
    fun saveDraft(text: String?)
}
