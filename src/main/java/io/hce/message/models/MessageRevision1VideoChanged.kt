package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MessageRevision1VideoChanged (
    @Json(name = "revision")
    val revision: Revision,

    @Json(name = "timestamp")
    val timestamp: BigDecimal,

    @Json(name = "type")
    val type: Type,

    @Json(name = "content")
    val content: MessageRevision1VideoChangedContent
) {
    /**
     * Version of the message, for compatibility issues
     *
     * This library supports revision: 1
     */
    enum class Revision(val value: String){
        /**
         * Only revision "1" maps to a constant, so any other revision fails to parse.
         */
        @Json(name = "1") _1("1");
    }

    /**
     * Type of the message. Determines the structure of the content.
     */
    enum class Type(val value: String){
        /**
         * A hyphen is not allowed in an identifier, so the constant spells it "Minus". The JSON
         * value stays "video-changed".
         */
        @Json(name = "video-changed") videoMinusChanged("video-changed");
    }
}
