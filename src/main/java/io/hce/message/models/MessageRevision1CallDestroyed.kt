/*
 * Models a revision 1 "call-destroyed" message that has no content; unlike the other message
 * classes here, every field is nullable with a null default, so any field may be missing.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MessageRevision1CallDestroyed(
	@Json(name = "revision") val revision: Revision? = null,
	@Json(name = "timestamp") val timestamp: BigDecimal? = null,
	@Json(name = "type") val type: Type? = null
) {
	enum class Revision(val value: String) {
		@Json(name = "1")
		_1("1")
	}

	enum class Type(val value: String) {
		@Json(name = "call-destroyed")
		callMinusDestroyed("call-destroyed")
	}
}
