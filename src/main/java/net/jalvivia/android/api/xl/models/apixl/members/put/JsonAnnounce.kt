/*
 * Wraps the announce text sent in a member update.
 */
package net.jalvivia.android.api.xl.models.apixl.members.put

data class JsonAnnounce(val value: String? = null)
