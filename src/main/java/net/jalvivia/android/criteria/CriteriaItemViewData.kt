/*
 * Immutable row model; data class equality drives content diffing.
 */
package net.jalvivia.android.criteria

data class CriteriaItemViewData(
    val id: Int,
    val text: String,
    val isSelected: Boolean,
    val clickable: Boolean,
)
