/*
 * Pairs an announce type with its optional text, which defaults to null.
 */
package net.jalvivia.android.app.parse

data class ThematicAnnounceEntity (
    val type: ThematicAnnounceType,
    val value: String? = null
)
