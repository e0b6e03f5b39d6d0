package net.jalvivia.android.criteria

/**
 * DiffUtil treats id as identity and the other fields as contents.
 */
data class CriteriaItemViewData(
    val id: Int,
    val text: String,
    val selected: Boolean,
    val clickable: Boolean,
)
