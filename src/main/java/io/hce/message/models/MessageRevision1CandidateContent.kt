/*
 * Holds the candidate payload: an optional numeric label, an id and an sdp string, each defaulting
 * to null.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MessageRevision1CandidateContent(
	@Json(name = "label") val label: BigDecimal? = null,
	@Json(name = "id") val id: String? = null,
	@Json(name = "sdp") val sdp: String? = null
)
