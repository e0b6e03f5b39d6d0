/*
 * Converts JsonRightsVideoCall to and from a JSON object keyed is_videochat_enabled and
 * video_call_status. Both keys are required and non-null, and other keys are skipped. The status
 * is delegated to Moshi's adapter for VideoCallStatus, so it travels as that enum's @Json string.
 * toJson writes the flag, then the status.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonRightsVideoCallJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonRightsVideoCall>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("is_videochat_enabled", "video_call_status")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "is_videochat_enabled")

    /**
     * Moshi's built-in enum handling maps the strings enabled, disabled and offline, and fails on
     * any other string.
     */
    private val videoCallStatusAdapter: JsonAdapter<VideoCallStatus> =
        moshi.adapter(VideoCallStatus::class.java, emptySet(), "video_call_status")

    override fun fromJson(reader: JsonReader): JsonRightsVideoCall {
        reader.beginObject()

        var isVideochatEnabled: Boolean? = null
        var videoCallStatus: VideoCallStatus? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // An explicit JSON null fails here rather than reading as false.
                0 -> isVideochatEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("is_videochat_enabled", "is_videochat_enabled", reader)

                1 -> videoCallStatus = videoCallStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("video_call_status", "video_call_status", reader)

                -1 -> {
                    reader.skipName()
                    // The unknown key's value is skipped whole, nested content included.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both checks run after endObject, so a key that never appeared is reported only after the
        // whole object is consumed.
        isVideochatEnabled ?: throw Util.missingProperty("is_videochat_enabled", "is_videochat_enabled", reader)
        videoCallStatus   ?: throw Util.missingProperty("video_call_status",    "video_call_status",    reader)

        return JsonRightsVideoCall(isVideochatEnabled, videoCallStatus)
    }

    override fun toJson(writer: JsonWriter, value: JsonRightsVideoCall?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("is_videochat_enabled")
        booleanAdapter.toJson(writer, value.is_videochat_enabled)

        writer.name("video_call_status")
        videoCallStatusAdapter.toJson(writer, value.video_call_status)

        writer.endObject()
    }

    /**
     * 22 covers the prefix and the parenthesis: 22 + 19 = 41.
     */
    override fun toString(): String =
        buildString(22 + "JsonRightsVideoCall".length) {
            append("GeneratedJsonAdapter(")
            append("JsonRightsVideoCall")
            append(')')
        }
}
