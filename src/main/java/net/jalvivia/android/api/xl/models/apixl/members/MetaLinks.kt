package net.jalvivia.android.api.xl.models.apixl.members

/**
 * Paging links: next is the path of the following page, null on the last one.
 */
data class MetaLinks(var next: String? = null)
