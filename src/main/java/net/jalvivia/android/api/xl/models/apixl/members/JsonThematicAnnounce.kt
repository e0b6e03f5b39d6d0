package net.jalvivia.android.api.xl.models.apixl.members

/**
 * A thematic announce: its type code (1 to 5) and its text.
 */
data class JsonThematicAnnounce(val type: Int = 0, val value: String? = null)
