/*
 * Models the session-changed message: fixed revision and type tags, a BigDecimal timestamp and a
 * required content with the session details; nothing is nullable.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Revision 1 of the SessionChanged message format
 */
data class MessageRevision1SessionChanged(

        @Json(name = "revision") val revision: Revision,

        @Json(name = "timestamp") val timestamp: BigDecimal,

        @Json(name = "type") val type: Type,

        @Json(name = "content") val content: MessageRevision1SessionChangedContent
) {

    /**
     * Values: _1
     */
    enum class Revision(val value: String) {
        @Json(name = "1") _1("1");
    }

    /**
     * Values: sessionMinusChanged
     */
    enum class Type(val value: String) {
        /**
         * Moshi maps the JSON string session-changed onto this single constant.
         */
        @Json(name = "session-changed") sessionMinusChanged("session-changed");
    }
}
