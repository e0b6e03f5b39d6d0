/*
 * Converts JsonUpcomingEvent to and from a JSON object, using field adapters looked up from Moshi
 * when this adapter is built and shared by properties of the same type. fromJson accepts keys in
 * any order, holding them in nullable locals and skipping unknown ones, and checks required values
 * only once the object is fully read. toJson writes all twelve keys in a fixed order.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.socialevents.common.JsonBackgroundPicture
import net.jalvivia.android.api.xl.models.socialevents.common.JsonPrice

internal class JsonUpcomingEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonUpcomingEvent>() {

    /**
     * The position of each name is the index selectName returns, so this list must stay in step
     * with the branches in fromJson; for example "price" sits at index 10 and lands in branch 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "start_date", "title", "pictures", 
        "is_online", 
        "registration_state", "is_partner", "is_last_remaining_places", "remaining_places", 
        "city", "price", "link_cta")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, 
        emptySet(), "event_id")

    /**
     * The lookup runs here in the constructor, so the Moshi instance passed in needs an
     * OffsetDateTime adapter before this adapter is created.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java, emptySet(), "start_date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
        emptySet(), "title")

    private val jsonBackgroundPictureAdapter: JsonAdapter<JsonBackgroundPicture> =
        moshi.adapter(JsonBackgroundPicture::class.java, emptySet(), "pictures")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, 
        emptySet(), "is_online")

    private val registrationStateAdapter: JsonAdapter<RegistrationState> =
        moshi.adapter(RegistrationState::class.java, emptySet(), "registration_state")

    /**
     * The boxed Integer type, unlike the primitive int used by intAdapter, lets a JSON null for
     * remaining_places read back as null.
     */
    private val intAdapterObject: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "remaining_places")

    /**
     * Built from the same String type as stringAdapter and shared by city and link_cta; only
     * fromJson decides whether a null result is allowed.
     */
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "city")

    private val priceNullableAdapter: JsonAdapter<JsonPrice?> = moshi.adapter(JsonPrice::class.java,
        emptySet(), "price")

    override fun fromJson(reader: JsonReader): JsonUpcomingEvent {
        // Each local starts null, so after the loop null means the key never appeared; a repeated
        // key overwrites the earlier value.
        var eventId: Int? = null
        var startDate: OffsetDateTime? = null
        var title: String? = null
        var pictures: JsonBackgroundPicture? = null
        var isOnline: Boolean? = null
        var registrationState: RegistrationState? = null
        var isPartner: Boolean? = null
        var isLastRemainingPlaces: Boolean? = null
        var remainingPlaces: Int? = null
        var city: String? = null
        var price: JsonPrice? = null
        var linkCta: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key holding an explicit JSON null fails here through unexpectedNull,
                // whereas an absent key fails after the loop through missingProperty.
                0 -> eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_id", 
                    "event_id", reader)
                1 -> startDate = offsetDateTimeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("start_date", "start_date", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", 
                    "title", reader)
                3 -> pictures = jsonBackgroundPictureAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("pictures", "pictures", reader)
                4 -> isOnline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "is_online",
                    "is_online", reader)
                5 -> registrationState = registrationStateAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("registration_state", "registration_state", reader)
                6 -> isPartner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "is_partner", "is_partner", reader)
                7 -> isLastRemainingPlaces = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("is_last_remaining_places", 
                    "is_last_remaining_places", reader)
                // The optional keys keep whatever the nullable adapters return, so a JSON null and
                // an absent key both leave the property null.
                8 -> remainingPlaces = intAdapterObject.fromJson(reader)
                9 -> city = stringNullableAdapter.fromJson(reader)
                10 -> price = priceNullableAdapter.fromJson(reader)
                11 -> linkCta = stringNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the next hasNext call sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in constructor order, so an object holding only "title"
        // reports event_id as missing, not start_date.
        return JsonUpcomingEvent(
            event_id = eventId ?: throw Util.missingProperty("event_id", "event_id", reader),
            start_date = startDate ?: throw Util.missingProperty("start_date", "start_date", 
                reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            pictures = pictures ?: throw Util.missingProperty("pictures", "pictures", reader),
            is_online = isOnline ?: throw Util.missingProperty("is_online", "is_online", reader),
            registration_state = registrationState ?: throw Util.missingProperty("registration_state",
                "registration_state", reader),
            is_partner = isPartner ?: throw Util.missingProperty("is_partner", "is_partner", reader),
            is_last_remaining_places = isLastRemainingPlaces ?: throw Util.missingProperty(
                "is_last_remaining_places",
                "is_last_remaining_places", reader),
            remaining_places = remainingPlaces,
            city = city,
            price = price,
            link_cta = linkCta
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsonUpcomingEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For the four nullable properties a null value still goes through its adapter, and
        // whether the key is kept for a null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value_.event_id)
        writer.name("start_date")
        offsetDateTimeAdapter.toJson(writer, value_.start_date)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("pictures")
        jsonBackgroundPictureAdapter.toJson(writer, value_.pictures)
        writer.name("is_online")
        booleanAdapter.toJson(writer, value_.is_online)
        writer.name("registration_state")
        registrationStateAdapter.toJson(writer, value_.registration_state)
        writer.name("is_partner")
        booleanAdapter.toJson(writer, value_.is_partner)
        writer.name("is_last_remaining_places")
        booleanAdapter.toJson(writer, value_.is_last_remaining_places)
        writer.name("remaining_places")
        intAdapterObject.toJson(writer, value_.remaining_places)
        writer.name("city")
        stringNullableAdapter.toJson(writer, value_.city)
        writer.name("price")
        priceNullableAdapter.toJson(writer, value_.price)
        writer.name("link_cta")
        stringNullableAdapter.toJson(writer, value_.link_cta)
        writer.endObject()
    }

    /**
     * Capacity 39 equals the result length: a 21-character prefix, the 17-character type name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("JsonUpcomingEvent").append(')') }
}
