package net.jalvivia.android.api.xl.models.apixl.members

/**
 * How many members of a limited list the member may still see.
 */
data class Quota(
    var remaining: Int? = null,
    var limit: Int? = null,
    var used: Int? = null
)
