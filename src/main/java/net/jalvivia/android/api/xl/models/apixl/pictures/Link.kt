package net.jalvivia.android.api.xl.models.apixl.pictures


/**
 * A picture file in one format.
 */
data class Link(val href: String? = null) {
    val url: String?
        get() = href
}
