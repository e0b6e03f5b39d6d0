/*
 * Outcome of a save; ContactFilter clears its pending edits only on Saved, keeping them on Failed.
 */
package net.jalvivia.android.contact.filter.home.put.presentation

sealed class SaveResult {
    object Saved : SaveResult()
    object Failed : SaveResult()
}
