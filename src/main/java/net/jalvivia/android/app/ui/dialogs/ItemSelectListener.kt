/*
 * Callback receiving a selected item's index and its string value.
 */
package net.jalvivia.android.app.ui.dialogs

interface ItemSelectListener {

    fun onItemSelected(index: Int, value: String)
}
