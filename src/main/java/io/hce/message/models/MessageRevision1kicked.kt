package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MessageRevision1kicked (
    @Json(name = "revision")
    val revision: Revision,

    @Json(name = "timestamp")
    val timestamp: BigDecimal,

    @Json(name = "type")
    val type: Type,

    @Json(name = "content")
    val content: MessageRevision1kickedContent
) {
    /**
     * Version of the message, for compatibility issues
     *
     * This library supports revision: 1
     */
    enum class Revision(val value: String){
        /**
         * The enum has one constant, so a message with any revision other than "1" fails to parse.
         */
        @Json(name = "1") _1("1");
    }

    /**
     * Type of the message. Determines the structure of the content.
     */
    enum class Type(val value: String){
        @Json(name = "kicked") kicked("kicked");
    }
}
