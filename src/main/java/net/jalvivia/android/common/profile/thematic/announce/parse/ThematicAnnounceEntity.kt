/*
 * Holds one parsed announce: its numeric type and its text.
 */
package net.jalvivia.android.common.profile.thematic.announce.parse

data class ThematicAnnounceEntity(val type: Int, val value: String)
