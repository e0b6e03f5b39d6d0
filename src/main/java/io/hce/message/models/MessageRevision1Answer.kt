/*
 * Moshi model of a revision-1 "answer" message: @Json maps each JSON key to a constructor
 * parameter, and the nested enums accept only "1" for revision and "answer" for type.
 */
package io.hce.message.models

import com.squareup.moshi.Json
import java.math.BigDecimal

data class MessageRevision1Answer(

    @param:Json(name = "revision")
    val revision: Revision,

    @param:Json(name = "timestamp")
    val timestamp: BigDecimal,

    @param:Json(name = "type")
    val type: Type,

    @param:Json(name = "content")
    val content: MessageRevision1OfferContent

) {

    /**
    * Values: _1
    */
    enum class Revision(val value: String) {


        @Json(name = "1")
        _1("1");


    }

    /**
    * Values: answer
    */
    enum class Type(val value: String) {


        @Json(name = "answer")
        answer("answer");


    }

}
