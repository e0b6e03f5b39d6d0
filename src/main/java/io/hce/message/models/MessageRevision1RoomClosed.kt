/*
 * Models the room-closed message, which carries no content; every field is nullable with a null
 * default, so any may be absent.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * Revision 1 of RoomClosed message format
 */
data class MessageRevision1RoomClosed(

        @Json(name = "revision") val revision: Revision? = null,

        @Json(name = "timestamp") val timestamp: BigDecimal? = null,

        @Json(name = "type") val type: Type? = null
) {

    /**
     * Values: _1
     */
    enum class Revision(val value: String) {
        @Json(name = "1") _1("1");
    }

    /**
     * Values: roomMinusClosed
     */
    enum class Type(val value: String) {
        /**
         * The only accepted type string is room-closed.
         */
        @Json(name = "room-closed") roomMinusClosed("room-closed");
    }
}
