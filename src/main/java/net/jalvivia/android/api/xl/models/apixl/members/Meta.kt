package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.Json

/**
 * Paging and quota of a member list; isEligible tells whether the member may save the search.
 */
data class Meta(
    var total: Int? = null,
    var page: Int? = null,
    var limit: Int? = null,
    var quota: Quota? = null,
    var links: MetaLinks? = null,
    @Json(name = "is_eligible") var isEligible: Boolean? = null,
    @Json(name = "has_access") var hasAccess: Boolean = true
)
