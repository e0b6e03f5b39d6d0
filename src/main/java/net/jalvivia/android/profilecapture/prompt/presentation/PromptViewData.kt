/*
 * Pairs a prompt type with its text response for display.
 */
package net.jalvivia.android.profilecapture.prompt.presentation

data class PromptViewData(
    val type: PromptType,
    val response: String
)
