/*
 * Models a revision 1 "call-changed" message mapped to JSON by Moshi: fixed revision and type
 * tags, a numeric timestamp, and content holding the room and an optional answerer session.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MessageRevision1CallChanged(
	@Json(name = "revision") val revision: Revision,
	@Json(name = "timestamp") val timestamp: BigDecimal,
	@Json(name = "type") val type: Type,
	@Json(name = "content") val content: MessageRevision1CallChangedContent
) {
	enum class Revision(val value: String) {
		@Json(name = "1")
		_1("1")
	}

	enum class Type(val value: String) {
		@Json(name = "call-changed")
		callMinusChanged("call-changed")
	}
}
