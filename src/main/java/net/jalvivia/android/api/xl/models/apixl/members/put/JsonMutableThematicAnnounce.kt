/*
 * One thematic announce in a member update: its id and its text.
 */
package net.jalvivia.android.api.xl.models.apixl.members.put

data class JsonMutableThematicAnnounce(val id: Int, val value: String? = null)
