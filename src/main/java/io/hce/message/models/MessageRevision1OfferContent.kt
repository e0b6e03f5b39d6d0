/*
 * Holds the offer payload, which is a single required non-null sdp string.
 */
package io.hce.message.models

import com.squareup.moshi.Json

data class MessageRevision1OfferContent(
	@Json(name = "sdp") val sdp: String
)
