/*
 * Declares the single entry point that deletes a saved search by its id.
 */
package net.jalvivia.android.savedsearches.delete.core

interface DeleteSavedSearchUseCase {

    fun delete(id: Int)

}
