/*
 * Pairs a context with an answer text id, where -1 means none.
 */
package net.jalvivia.android.common.profile.deal.breakers.parse

data class CompatibilityItem(val context: String = "", val textId: Int = -1)
