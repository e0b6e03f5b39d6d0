/*
 * Keeps the draft as one preference string, reading and writing the store's value property
 * directly, with null passed through in both directions.
 */
package net.jalvivia.android.textmessageplugin.input.repository

import net.jalvivia.android.textmessageplugin.input.core.DraftRepository
import net.jalvivia.android.textmessageplugin.input.helpers.PreferenceStringStore

class PreferencesDraftRepository(private val store: PreferenceStringStore) : DraftRepository {
    override fun getDraft(): String? = store.value
    override fun saveDraft(text: String?) {
        store.value = text
    }
}
