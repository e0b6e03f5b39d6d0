/*
 * Pairs the token and room id for a video room. The snake_case property names are the same as the
 * JSON keys.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JsonVideoRoomCredentials(
    val provider_user_token: String,
    val provider_room_id: String
){
    /**
     * Instances are equal only when both strings match. hashCode below combines the same two
     * fields, so it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonVideoRoomCredentials) return false

        if (provider_user_token != other.provider_user_token) return false
        if (provider_room_id != other.provider_room_id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = provider_user_token.hashCode()
        result = 31 * result + provider_room_id.hashCode()
        return result
    }

    override fun toString(): String =
            "JsonVideoRoomCredentials(provider_user_token=$provider_user_token, provider_room_id=$provider_room_id)"
}
