/*
 * Converts the event-detail JSON object to and from JsonDetailEvent with Moshi. The constructor
 * asks Moshi for one delegate adapter per value type. fromJson matches each key against a fixed
 * name list, decodes the value with that key's delegate, and records in a bitmask which of the
 * seven defaultable keys appeared. It then builds the object through the ordinary constructor when
 * all seven were seen, or else through Kotlin's synthetic defaults constructor, which is looked up
 * once and cached. toJson writes every property back under the same keys in the same order.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import net.jalvivia.android.api.xl.models.socialevents.common.JsonBackgroundPicture
import net.jalvivia.android.api.xl.models.socialevents.common.JsonPrice
import net.jalvivia.android.api.xl.models.socialevents.details.JsonCategory
import net.jalvivia.android.api.xl.models.socialevents.details.JsonDescription
import net.jalvivia.android.api.xl.models.socialevents.details.JsonVenue
import net.jalvivia.android.api.xl.models.socialevents.details.ParticipantStatus
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Stateless apart from the cached constructor, so one instance can serve every decode and encode
 * call.
 */
public class JsonDetailEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonDetailEvent>() {
    /**
     * selectName returns a key's position in this list. Each position must match its when branch
     * in fromJson and, for defaultable keys, the mask bit that branch clears. For example,
     * "end_date" is index 3 and clears bit 3 (0x8).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id",
            "title", "start_date", "end_date", "category", "pictures", "price", "participant_status",
            "description", "venue", "participant_number", "is_online", "online_url",
            "registration_state", "attendees", "attendees_displayable_count", "remaining_places",
            "can_view_attendees", "is_unsubscribe_enabled", "has_sub_price")

    /**
     * One adapter is shared by every non-null Int field: event_id, participant_number and
     * attendees_displayable_count. The last argument only names a field for Moshi's error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "event_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "title")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "start_date")

    /**
     * The same Java type is used as for start_date, but typed nullable so that end_date may hold
     * null.
     */
    private val offsetDateTimeNullableAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "end_date")

    private val categoryAdapter: JsonAdapter<JsonCategory> =
            moshi.adapter<JsonCategory>(JsonCategory::class.java, emptySet(), "category")

    private val backgroundPictureAdapter: JsonAdapter<JsonBackgroundPicture> =
            moshi.adapter<JsonBackgroundPicture>(JsonBackgroundPicture::class.java, emptySet(),
            "pictures")

    private val priceAdapter: JsonAdapter<JsonPrice> = moshi.adapter<JsonPrice>(JsonPrice::class.java,
            emptySet(), "price")

    private val participantStatusAdapter: JsonAdapter<ParticipantStatus> =
            moshi.adapter<ParticipantStatus>(ParticipantStatus::class.java, emptySet(),
            "participant_status")

    private val descriptionAdapter: JsonAdapter<JsonDescription> =
            moshi.adapter<JsonDescription>(JsonDescription::class.java, emptySet(), "description")

    private val venueAdapter: JsonAdapter<JsonVenue> = moshi.adapter<JsonVenue>(JsonVenue::class.java,
            emptySet(), "venue")

    /**
     * One adapter is shared by is_online, can_view_attendees, is_unsubscribe_enabled and
     * has_sub_price.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "is_online")

    private val stringNullableAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "online_url")

    private val registrationStateAdapter: JsonAdapter<RegistrationState> =
            moshi.adapter<RegistrationState>(RegistrationState::class.java, emptySet(),
            "registration_state")

    /**
     * Builds the List<JsonAttendee> type at runtime so that the element adapter is resolved as
     * well.
     */
    private val listOfJsonAttendeeAdapter: JsonAdapter<List<JsonAttendee>> =
            moshi.adapter<List<JsonAttendee>>(Types.newParameterizedType(List::class.java,
            JsonAttendee::class.java), emptySet(), "attendees")

    /**
     * javaObjectType selects java.lang.Integer rather than primitive int, so remaining_places can
     * hold null.
     */
    private val intNullableAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "remaining_places")

    @Volatile
    private var constructorRef: Constructor<JsonDetailEvent>? = null

    /**
     * Gives a fixed label, "GeneratedJsonAdapter(JsonDetailEvent)", for logs and debugging.
     */
    public override fun toString(): String = """GeneratedJsonAdapter(${"JsonDetailEvent"})"""

    /**
     * Reads one JSON object and fails if a required key is absent or explicitly null.
     */
    public override fun fromJson(reader: JsonReader): JsonDetailEvent {
        // Every local starts as null so that, after the loop, a null means the key never appeared
        // or held a permitted null.
        var eventId: Int? = null
        var title: String? = null
        var startDate: OffsetDateTime? = null
        var endDate: OffsetDateTime? = null
        var category: JsonCategory? = null
        var pictures: JsonBackgroundPicture? = null
        var price: JsonPrice? = null
        var participantStatus: ParticipantStatus? = null
        var description: JsonDescription? = null
        var venue: JsonVenue? = null
        var participantNumber: Int? = null
        var isOnline: Boolean? = null
        var onlineUrl: String? = null
        var registrationState: RegistrationState? = null
        var attendees: List<JsonAttendee>? = null
        var attendeesDisplayableCount: Int? = null
        var remainingPlaces: Int? = null
        var canViewAttendees: Boolean? = null
        // A placeholder only. If the key is absent, bit 18 stays set and the synthetic constructor
        // applies its own default instead of this false.
        var isUnsubscribeEnabled: Boolean = false
        var hasSubPrice: Boolean? = null
        reader.beginObject()
        // All 32 bits start set. Reading a defaultable key clears the bit at that property's
        // parameter index, and a bit still set means "use the default".
        var mask0 = -1
        while (reader.hasNext()) {
            // If a key appears twice, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // For a required non-null key, an explicit JSON null throws at once. An absent
                    // key is caught after the loop by missingProperty.
                    eventId = intAdapter.fromJson(reader) ?: throw unexpectedNull("event_id", "event_id",
                            reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                            reader)
                }
                2 -> {
                    startDate = offsetDateTimeAdapter.fromJson(reader) ?: throw unexpectedNull("start_date",
                            "start_date", reader)
                }
                3 -> {
                    // A JSON null here still counts as present: bit 3 is cleared, so null reaches
                    // the constructor rather than the default.
                    endDate = offsetDateTimeNullableAdapter.fromJson(reader)
                    mask0 = mask0 and -0x9
                }
                4 -> {
                    category = categoryAdapter.fromJson(reader)
                    // -0x11 equals ~0x10, which clears bit 4, the category parameter.
                    mask0 = mask0 and -0x11
                }
                5 -> {
                    pictures = backgroundPictureAdapter.fromJson(reader) ?: throw unexpectedNull("pictures",
                            "pictures", reader)
                }
                6 -> {
                    price = priceAdapter.fromJson(reader)
                    // -0x41 equals ~0x40, which clears bit 6 for price.
                    mask0 = mask0 and -0x41
                }
                7 -> {
                    participantStatus = participantStatusAdapter.fromJson(reader) ?: throw unexpectedNull("participant_status",
                            "participant_status", reader)
                }
                8 -> {
                    description = descriptionAdapter.fromJson(reader) ?: throw unexpectedNull("description",
                            "description", reader)
                }
                9 -> {
                    venue = venueAdapter.fromJson(reader)
                    // -0x201 equals ~0x200, which clears bit 9 for venue.
                    mask0 = mask0 and -0x201
                }
                10 -> {
                    participantNumber = intAdapter.fromJson(reader) ?: throw unexpectedNull("participant_number",
                            "participant_number", reader)
                }
                11 -> {
                    isOnline = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("is_online",
                            "is_online", reader)
                }
                12 -> {
                    onlineUrl = stringNullableAdapter.fromJson(reader)
                    // -0x1001 equals ~0x1000, which clears bit 12 for online_url.
                    mask0 = mask0 and -0x1001
                }
                13 -> {
                    registrationState = registrationStateAdapter.fromJson(reader) ?: throw unexpectedNull("registration_state",
                            "registration_state", reader)
                }
                14 -> {
                    attendees = listOfJsonAttendeeAdapter.fromJson(reader) ?: throw unexpectedNull("attendees",
                            "attendees", reader)
                }
                15 -> {
                    attendeesDisplayableCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("attendees_displayable_count",
                            "attendees_displayable_count", reader)
                }
                16 -> {
                    remainingPlaces = intNullableAdapter.fromJson(reader)
                    // -0x10001 equals ~0x10000, which clears bit 16 for remaining_places.
                    mask0 = mask0 and -0x10001
                }
                17 -> {
                    canViewAttendees = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("can_view_attendees",
                            "can_view_attendees", reader)
                }
                18 -> {
                    isUnsubscribeEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("is_unsubscribe_enabled",
                            "is_unsubscribe_enabled", reader)
                    // -0x40001 equals ~0x40000, which clears bit 18. The key is non-null yet
                    // defaultable, so an explicit null throws while absence falls back on the
                    // default.
                    mask0 = mask0 and -0x40001
                }
                19 -> {
                    hasSubPrice = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("has_sub_price",
                            "has_sub_price", reader)
                }
                -1 -> {
                    // selectName gives -1 for a key not in options. Both the name and its whole
                    // value must be consumed before the reader can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The required-property checks below run only after the whole
        // object has been read.
        reader.endObject()
        // Every property with a default value was present: use the primary constructor directly.
        @Suppress("UNCHECKED_CAST")
        if (mask0 == 0xfffaeda7.toInt()) {
            // Reached only when mask0 equals 0xFFFAEDA7, which is -1 with bits 3, 4, 6, 9, 12, 16
            // and 18 cleared (0x8 + 0x10 + 0x40 + 0x200 + 0x1000 + 0x10000 + 0x40000 = 0x51258,
            // and ~0x51258 = 0xFFFAEDA7).
            return JsonDetailEvent(
                eventId = eventId ?: throw missingProperty("event_id", "event_id", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                startDate = startDate ?: throw missingProperty("start_date", "start_date", reader),
                endDate = endDate,
                category = category,
                pictures = pictures ?: throw missingProperty("pictures", "pictures", reader),
                price = price,
                participantStatus = participantStatus ?: throw
                        missingProperty("participant_status", "participant_status", reader),
                description = description ?: throw
                        missingProperty("description", "description", reader),
                venue = venue,
                participantNumber = participantNumber ?: throw
                        missingProperty("participant_number", "participant_number", reader),
                isOnline = isOnline ?: throw missingProperty("is_online", "is_online", reader),
                onlineUrl = onlineUrl,
                registrationState = registrationState ?: throw
                        missingProperty("registration_state", "registration_state", reader),
                attendees = attendees ?: throw missingProperty("attendees", "attendees", reader),
                attendeesDisplayableCount = attendeesDisplayableCount ?: throw
                        missingProperty("attendees_displayable_count", "attendees_displayable_count", reader),
                remainingPlaces = remainingPlaces,
                canViewAttendees = canViewAttendees ?: throw
                        missingProperty("can_view_attendees", "can_view_attendees", reader),
                isUnsubscribeEnabled = isUnsubscribeEnabled,
                hasSubPrice = hasSubPrice ?: throw
                        missingProperty("has_sub_price", "has_sub_price", reader)
            )
        } else {
            // Some defaults apply: go through the synthetic constructor that takes the presence mask.
            val localConstructor: Constructor<JsonDetailEvent> = this.constructorRef ?:
                    JsonDetailEvent::class.java.getDeclaredConstructor(Integer.TYPE, String::class.java,
                    OffsetDateTime::class.java, OffsetDateTime::class.java,
                    JsonCategory::class.java, JsonBackgroundPicture::class.java, JsonPrice::class.java,
                    ParticipantStatus::class.java, JsonDescription::class.java, JsonVenue::class.java,
                    Integer.TYPE, java.lang.Boolean.TYPE, String::class.java, RegistrationState::class.java,
                    List::class.java, Integer.TYPE, Integer::class.java, java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                // Stores the found constructor so later decodes skip the reflective lookup.
                this@JsonDetailEventJsonAdapter.constructorRef = this
            }
            // The arguments follow the parameter order in the lookup above, then mask0, then null
            // for the marker slot. For example, if only online_url was absent, mask0 is
            // 0xFFFAFDA7, so bit 12 is set and online_url takes its default. Set bits at positions
            // without defaults are ignored.
            return localConstructor.newInstance(
                eventId ?: throw missingProperty("event_id", "event_id", reader),
                title ?: throw missingProperty("title", "title", reader),
                startDate ?: throw missingProperty("start_date", "start_date", reader),
                endDate,
                category,
                pictures ?: throw missingProperty("pictures", "pictures", reader),
                price,
                participantStatus ?: throw missingProperty("participant_status", "participant_status",
                        reader),
                description ?: throw missingProperty("description", "description", reader),
                venue,
                participantNumber ?: throw missingProperty("participant_number", "participant_number",
                        reader),
                isOnline ?: throw missingProperty("is_online", "is_online", reader),
                onlineUrl,
                registrationState ?: throw missingProperty("registration_state", "registration_state",
                        reader),
                attendees ?: throw missingProperty("attendees", "attendees", reader),
                attendeesDisplayableCount ?: throw
                        missingProperty("attendees_displayable_count", "attendees_displayable_count", reader),
                remainingPlaces,
                canViewAttendees ?: throw missingProperty("can_view_attendees", "can_view_attendees",
                        reader),
                isUnsubscribeEnabled,
                hasSubPrice ?: throw missingProperty("has_sub_price", "has_sub_price", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property as one JSON object, with keys in the same order as options.
     */
    public override fun toJson(writer: JsonWriter, value_: JsonDetailEvent?): Unit {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null.
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("start_date")
        offsetDateTimeAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        // Whether a null endDate is emitted as "end_date": null or dropped depends on the writer's
        // serializeNulls setting.
        offsetDateTimeNullableAdapter.toJson(writer, value_.endDate)
        writer.name("category")
        categoryAdapter.toJson(writer, value_.category)
        writer.name("pictures")
        backgroundPictureAdapter.toJson(writer, value_.pictures)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("participant_status")
        participantStatusAdapter.toJson(writer, value_.participantStatus)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("venue")
        venueAdapter.toJson(writer, value_.venue)
        writer.name("participant_number")
        // Uses the same shared Int adapter as event_id.
        intAdapter.toJson(writer, value_.participantNumber)
        writer.name("is_online")
        booleanAdapter.toJson(writer, value_.isOnline)
        writer.name("online_url")
        // A null online URL follows the same null handling as end_date.
        stringNullableAdapter.toJson(writer, value_.onlineUrl)
        writer.name("registration_state")
        registrationStateAdapter.toJson(writer, value_.registrationState)
        writer.name("attendees")
        listOfJsonAttendeeAdapter.toJson(writer, value_.attendees)
        writer.name("attendees_displayable_count")
        intAdapter.toJson(writer, value_.attendeesDisplayableCount)
        writer.name("remaining_places")
        // The nullable Int adapter lets a null remainingPlaces pass through.
        intNullableAdapter.toJson(writer, value_.remainingPlaces)
        writer.name("can_view_attendees")
        booleanAdapter.toJson(writer, value_.canViewAttendees)
        writer.name("is_unsubscribe_enabled")
        // isUnsubscribeEnabled is always written explicitly, even though the class gives it a
        // default on input.
        booleanAdapter.toJson(writer, value_.isUnsubscribeEnabled)
        writer.name("has_sub_price")
        booleanAdapter.toJson(writer, value_.hasSubPrice)
        // Closes the object and completes one full round trip of the format that fromJson reads.
        writer.endObject()
    }
}
