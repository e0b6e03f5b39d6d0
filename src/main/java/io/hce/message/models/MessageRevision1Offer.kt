/*
 * Models a revision 1 "offer" message; like the candidate model, it pairs fixed revision and type
 * tags with a timestamp and required content that holds the sdp.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MessageRevision1Offer(
	@Json(name = "revision") val revision: Revision,
	@Json(name = "timestamp") val timestamp: BigDecimal,
	@Json(name = "type") val type: Type,
	@Json(name = "content") val content: MessageRevision1OfferContent
) {
	enum class Revision(val value: String) {
		@Json(name = "1")
		_1("1")
	}

	enum class Type(val value: String) {
		@Json(name = "offer")
		offer("offer")
	}
}
