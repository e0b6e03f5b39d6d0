/*
 * Pairs an integer total with nullable links, decoded by a generated Moshi adapter.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(val total: Int, val links: MetaLinks?)
