/*
 * Converts Member to and from JSON with Moshi, giving each property to a nested adapter built once
 * in the constructor. fromJson walks the object's keys in any order and matches each against the
 * options table by position. It keeps each decoded value in a local and builds the Member only
 * after the closing brace, throwing if a required key never appeared. toJson writes all eight keys
 * in a fixed order under the same names fromJson reads.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.collections.emptySet
import net.jalvivia.android.api.xl.models.apixl.members.DeactivationReason
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture

/**
 * [JsonAdapter] for [Member]
 */
internal class MemberJsonAdapter(moshi: Moshi) : JsonAdapter<Member>() {
    /**
     * selectName returns the index in this list, 0 for aboid through 7 for right, and the when
     * branches in fromJson are numbered to match, so adding or reordering a key means renumbering
     * those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "aboid",
        "nickname",
        "gender",
        "status",
        "deactivation_reason",
        "pictures",
        "online",
        "right"
    )

    /**
     * This adapter is for primitive int; the last argument to moshi.adapter is only a label that
     * Moshi uses in its messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType ?: Int::class.java,
        emptySet(),
        "aboid"
    )

    /**
     * Shared by nickname and gender, although its label says nickname.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nickname"
    )

    /**
     * Like the deactivation reason adapter, its reads get no null guard in fromJson, so any null
     * it returns becomes the property value.
     */
    private val statusAdapter: JsonAdapter<MemberStatus?> = moshi.adapter(
        MemberStatus::class.java,
        emptySet(),
        "status"
    )

    private val deactivationReasonAdapter: JsonAdapter<DeactivationReason?> = moshi.adapter(
        DeactivationReason::class.java,
        emptySet(),
        "deactivationReason"
    )

    /**
     * Built from a List<Picture> parameterized type so Moshi finds an element adapter for Picture;
     * the list is required, but nothing rejects an empty one.
     */
    private val picturesAdapter: JsonAdapter<List<Picture>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Picture::class.java),
        emptySet(),
        "pictures"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType ?: Boolean::class.java,
        emptySet(),
        "online"
    )

    /**
     * Reads the object under the JSON key right into the rights property; its label uses the
     * Kotlin name.
     */
    private val rightAdapter: JsonAdapter<MemberRight> = moshi.adapter(
        MemberRight::class.java,
        emptySet(),
        "rights"
    )


    /**
     * Example:
     * {"aboid":7,"nickname":"a","gender":"f","pictures":[],"online":true,"right":{...},"x":1}
     * skips x, leaves status and deactivationReason null and returns Member(aboid = 7, ...).
     * "nickname":null throws unexpectedNull, and dropping "gender" throws missingProperty. A
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Member {
        reader.beginObject()
        var aboid: Int? = null
        var nickname: String? = null
        var gender: String? = null
        var status: MemberStatus? = null
        var deactivationReason: DeactivationReason? = null
        var pictures: List<Picture>? = null
        var online: Boolean? = null
        var rights: MemberRight? = null
        while (reader.hasNext()) {
            // A matched name is consumed, but on -1 the name is still pending, which is why the
            // unknown branch calls skipName before skipValue.
            when (reader.selectName(options)) {

                0 -> {
                    aboid = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "aboid",
                        "aboid",
                        reader
                    )
                }

                1 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "nickname",
                        "nickname",
                        reader
                    )
                }

                2 -> {
                    gender = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "gender",
                        "gender",
                        reader
                    )
                }

                // Absent and explicit null both leave status null, so callers cannot tell them
                // apart.
                3 -> {
                    status = statusAdapter.fromJson(reader)
                }

                4 -> {
                    deactivationReason = deactivationReasonAdapter.fromJson(reader)
                }

                5 -> {
                    pictures = picturesAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "pictures",
                        "pictures",
                        reader
                    )
                }

                6 -> {
                    online = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "online",
                        "online",
                        reader
                    )
                }

                7 -> {
                    rights =
                        rightAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "rights",
                            "right",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The closing brace must be consumed after the loop so the reader ends just past this
        // object, and this happens before the required checks below.
        reader.endObject()
        // Required values are checked here rather than inside the loop, because keys may arrive in
        // any order.
        return Member(
            aboid = aboid ?: throw missingProperty("aboid", "aboid", reader),
            nickname = nickname ?: throw missingProperty("nickname", "nickname", reader),
            gender = gender ?: throw missingProperty("gender", "gender", reader),
            status = status,
            deactivationReason = deactivationReason,
            pictures = pictures ?: throw missingProperty("pictures", "pictures", reader),
            online = online ?: throw missingProperty("online", "online", reader),
            rights = rights ?: throw missingProperty("rights", "right", reader),
        )
    }

    /**
     * The keys match the names fromJson reads, and status and deactivation_reason are handed to
     * their adapters even when null.
     */
    override fun toJson(writer: JsonWriter, value: Member?) {
        if (value == null) {
            // A null Member is rejected; wrapping the adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("aboid")
        intAdapter.toJson(writer, value.aboid)

        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)

        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)

        writer.name("status")
        statusAdapter.toJson(writer, value.status)

        writer.name("deactivation_reason")
        deactivationReasonAdapter.toJson(writer, value.deactivationReason)

        writer.name("pictures")
        picturesAdapter.toJson(writer, value.pictures)

        writer.name("online")
        booleanAdapter.toJson(writer, value.online)

        writer.name("right")
        rightAdapter.toJson(writer, value.rights)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Member)"
    }


}
