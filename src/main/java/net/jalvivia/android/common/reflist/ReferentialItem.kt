/*
 * A titled entry with its answers, its side resource id and the API key it was built for.
 */
package net.jalvivia.android.common.reflist

data class ReferentialItem(
    val resId: Int,
    val titleId: Int,
    val answers: List<ReferentialAnswer>,
    val context: String
)
