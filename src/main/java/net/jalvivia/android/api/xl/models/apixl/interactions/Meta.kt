/*
 * Metas of an interaction list: an origin string and paging links, both optional.
 */
package net.jalvivia.android.api.xl.models.apixl.interactions

import net.jalvivia.android.api.xl.models.apixl.members.MetaLinks

data class Meta(
    var origin: String? = null,
    var links: MetaLinks? = null
)
