/*
 * Models the joined message, sent as revision 1 with a BigDecimal timestamp and the joining user's
 * details in its content; no field is nullable or defaulted.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Revision 1 of the UserJoin message format
 *
 */
data class MessageRevision1UserJoin(

        @Json(name = "revision") val revision: Revision,

        @Json(name = "timestamp") val timestamp: BigDecimal,

        @Json(name = "type") val type: Type,

        @Json(name = "content") val content: MessageRevision1UserJoinContent
) {

    /**
     * Values: _1
     */
    enum class Revision(val value: String) {
        @Json(name = "1") _1("1");
    }

    /**
     * Values: joined
     */
    enum class Type(val value: String) {
        /**
         * Matches only the JSON string joined.
         */
        @Json(name = "joined") joined("joined");
    }
}
