package net.jalvivia.android.textmessageplugin.input.helpers

/**
 * Drafts by key; a null value removes the draft.
 */
interface DraftStore {
    fun save(aboId: String, value: String?)
    fun get(aboId: String): String?
}
