/*
 * Compatibility with a member: the matching criteria items and a score, both optional.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem

data class JsonCompatibility(val criteria: List<JsonProfileItem>? = null, val score: Int? = null)
