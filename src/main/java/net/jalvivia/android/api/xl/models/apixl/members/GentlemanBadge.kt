/*
 * A gentleman badge holding an optional level.
 */
package net.jalvivia.android.api.xl.models.apixl.members

data class GentlemanBadge(val level: Int? = null)
