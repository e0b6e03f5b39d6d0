/*
 * An event category: an id and a name, both optional.
 */
package net.jalvivia.android.api.xl.models.socialevents.details

data class JsonCategory(val id: Int? = null, val name: String? = null)
