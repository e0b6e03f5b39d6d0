/*
 * Callback carrying the position of a selected criteria item.
 */
package net.jalvivia.android.criteria

interface CriteriaSelectionListener {
    fun onCriteriaSelected(position: Int)
}
