/*
 * One answer: a choice text with its id, or a min-max range; -1 marks an unused field.
 */
package net.jalvivia.android.common.reflist

data class ReferentialAnswer(
    val text: String = "",
    val textId: Int = -1,
    val min: Int = -1,
    val max: Int = -1,
    val isRange: Boolean
)
