/*
 * A member's announce: an optional title and text.
 */
package net.jalvivia.android.api.xl.models.apixl.members

data class Announce(val title: String? = null, val text: String? = null)
