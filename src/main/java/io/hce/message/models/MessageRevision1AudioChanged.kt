/*
 * Moshi model of a revision-1 "audio-changed" message: the enums allow only "1" for revision and
 * "audio-changed" for type, and content carries the session and mute details.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MessageRevision1AudioChanged(

    @param:Json(name = "revision")
    val revision: Revision,

    @param:Json(name = "timestamp")
    val timestamp: BigDecimal,

    @param:Json(name = "type")
    val type: Type,

    @param:Json(name = "content")
    val content: MessageRevision1AudioChangedContent

) {

    /**
    * Values: _1
    */
    enum class Revision(val value: String) {


        @Json(name = "1")
        _1("1");


    }

    /**
    * Values: audioMinusChanged
    */
    enum class Type(val value: String) {


        @Json(name = "audio-changed")
        audioMinusChanged("audio-changed");


    }

}
