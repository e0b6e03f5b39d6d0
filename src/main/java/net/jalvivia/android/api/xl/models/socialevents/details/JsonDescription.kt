/*
 * A block of event text with a title, both optional.
 */
package net.jalvivia.android.api.xl.models.socialevents.details

data class JsonDescription(val title: String? = null, val text: String? = null)
