/*
 * Callbacks for the sheet's two actions; each fires just before the sheet dismisses.
 */
package net.jalvivia.android.app.ui.dialogs

interface ModifyAnswerListener {
    fun onDelete()

    fun onSave()

}
