/*
 * Converts between the JSON object for a registered social event and JsonRegisteredEvent using
 * Moshi. The constructor builds one adapter per value type, and both directions reuse them.
 * fromJson matches each name against the options table and hands its value to the matching
 * adapter. It also clears a bit in mask for each of the four fields it tracks there. When all four
 * appear, fromJson calls the primary constructor; otherwise it calls Kotlin's synthetic default
 * constructor, looked up by reflection and cached in constructorRef. toJson writes all ten names
 * in the same order as the options table.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import net.jalvivia.android.api.xl.models.socialevents.common.JsonBackgroundPicture
import net.jalvivia.android.api.xl.models.socialevents.common.JsonPrice
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class JsonRegisteredEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonRegisteredEvent>() {

    @Volatile
    private var constructorRef: Constructor<JsonRegisteredEvent>? = null

    /**
     * selectName returns the index of a matching name in this list, or -1, so this order fixes the
     * branches in fromJson. For tracked fields, the index is also the bit cleared in mask, and it
     * must equal that parameter's position in the constructor, counting from 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_id",
        "start_date",
        "title",
        "pictures",
        "is_online",
        "city",
        "price",
        "registration_state",
        "is_invitation_open",
        "is_payment_required"
    )

    /**
     * The third argument names the property in Moshi's error messages. Each adapter is requested
     * once here and reused by every fromJson and toJson call.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "event_id")
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "start_date")
    /**
     * Built from the same String type as nullableStringAdapter. Only the declared non-null type
     * makes fromJson reject a JSON null for title while accepting one for city.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val pictures: JsonAdapter<JsonBackgroundPicture> =
        moshi.adapter(JsonBackgroundPicture::class.java, emptySet(), "pictures")
    /**
     * Shared by is_online, is_invitation_open and is_payment_required, all of which reject a JSON
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "is_online")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "city")
    /**
     * Declared nullable, so a JSON null for price is passed through rather than rejected.
     */
    private val price: JsonAdapter<JsonPrice?> =
        moshi.adapter(JsonPrice::class.java, emptySet(), "price")
    private val registrationState: JsonAdapter<RegistrationState> =
        moshi.adapter(RegistrationState::class.java, emptySet(), "registration_state")

    /**
     * A JSON null for a required name throws unexpectedNull as soon as it is read. An absent
     * required name throws missingProperty only after the whole object has been consumed. A
     * repeated name simply overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): JsonRegisteredEvent {
        var eventId: Int? = null
        var startDate: OffsetDateTime? = null
        var title: String? = null
        var pictures: JsonBackgroundPicture? = null
        var isOnline: Boolean? = null
        var city: String? = null
        var price: JsonPrice? = null
        var registrationState: RegistrationState? = null
        // If the name is absent, these false values never take effect. Bit 8 or 9 stays set, so
        // the synthetic constructor substitutes the class's declared default instead.
        var isInvitationOpen: Boolean? = false
        var isPaymentRequired: Boolean? = false
        // A cleared bit marks an optional parameter that was present in the JSON
        var mask = -1

        reader.apply {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> eventId =
                        intAdapter.fromJson(this) ?: throw unexpectedNull("event_id", "event_id", this)
                    1 -> startDate = offsetDateTimeAdapter.fromJson(this) ?: throw unexpectedNull(
                        "start_date",
                        "start_date",
                        this
                    )
                    2 -> title = stringAdapter.fromJson(this) ?: throw unexpectedNull(
                        "title",
                        "title",
                        this
                    )
                    3 -> pictures = this@JsonRegisteredEventJsonAdapter.pictures.fromJson(this) ?: throw unexpectedNull(
                        "pictures",
                        "pictures",
                        this
                    )
                    4 -> isOnline = booleanAdapter.fromJson(this) ?: throw unexpectedNull(
                        "is_online",
                        "is_online",
                        this
                    )
                    5 -> {
                        city = nullableStringAdapter.fromJson(this)
                        // Bit 5 is city's parameter position. It is cleared even when the JSON
                        // value is null, because presence, not value, is what the mask records.
                        mask = mask and (1 shl 5).inv()
                    }
                    6 -> {
                        price = this@JsonRegisteredEventJsonAdapter.price.fromJson(this)
                        mask = mask and (1 shl 6).inv()
                    }
                    // Required like the first five fields, so it gets no mask bit and has no
                    // default to fall back on.
                    7 -> registrationState = this@JsonRegisteredEventJsonAdapter.registrationState.fromJson(this)
                        ?: throw unexpectedNull("registration_state", "registration_state", this)
                    8 -> {
                        isInvitationOpen = booleanAdapter.fromJson(this) ?: throw unexpectedNull(
                            "is_invitation_open",
                            "is_invitation_open",
                            this
                        )
                        mask = mask and (1 shl 8).inv()
                    }
                    9 -> {
                        isPaymentRequired = booleanAdapter.fromJson(this) ?: throw unexpectedNull(
                            "is_payment_required",
                            "is_payment_required",
                            this
                        )
                        mask = mask and (1 shl 9).inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // selectName leaves an unmatched name unread, so skipName must run first.
                        // skipValue then discards the whole value, including any nested object or
                        // array.
                        skipValue()
                    }
                }
            }

            // Runs only after hasNext returns false and consumes the closing brace, so the reader
            // is positioned after this object.
            endObject()
        }

        // -865 is -1 with bits 5, 6, 8 and 9 cleared (32 + 64 + 256 + 512 = 864). The test
        // therefore holds only when city, price, is_invitation_open and is_payment_required all
        // appeared. In that case no defaults are needed and the primary constructor is called
        // directly. Bits for required fields are never cleared, so they never change this
        // comparison.
        if (mask == -865) {
            return JsonRegisteredEvent(
                eventId ?: throw missingProperty("event_id", "event_id", reader),
                startDate ?: throw missingProperty("start_date", "start_date", reader),
                title ?: throw missingProperty("title", "title", reader),
                pictures ?: throw missingProperty("pictures", "pictures", reader),
                isOnline ?: throw missingProperty("is_online", "is_online", reader),
                city,
                price,
                registrationState ?: throw missingProperty("registration_state", "registration_state", reader),
                isInvitationOpen ?: false,
                isPaymentRequired ?: false
            )
        }

        // Some optional values are missing: use the synthetic constructor that applies the defaults
        val localConstructor: Constructor<JsonRegisteredEvent> = this.constructorRef
            ?: JsonRegisteredEvent::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                OffsetDateTime::class.java,
                String::class.java,
                JsonBackgroundPicture::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                JsonPrice::class.java,
                RegistrationState::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // mask is passed as the trailing Int, and each bit still set tells the constructor to use
        // that parameter's default. The final null fills the DefaultConstructorMarker slot. For
        // example, with only price absent, bits 5, 8 and 9 are cleared and bit 6 stays set, so
        // price takes its declared default. Required fields are checked while the arguments are
        // evaluated, before reflection is entered.
        return localConstructor.newInstance(
            eventId ?: throw missingProperty("event_id", "event_id", reader),
            startDate ?: throw missingProperty("start_date", "start_date", reader),
            title ?: throw missingProperty("title", "title", reader),
            pictures ?: throw missingProperty("pictures", "pictures", reader),
            isOnline ?: throw missingProperty("is_online", "is_online", reader),
            city,
            price,
            registrationState ?: throw missingProperty("registration_state", "registration_state", reader),
            isInvitationOpen,
            isPaymentRequired,
            mask,
            null
        )
    }

    /**
     * A null value is rejected rather than written as JSON null. Every property is written,
     * including a null city or price; whether those nulls reach the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: JsonRegisteredEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()
            name("event_id")
            intAdapter.toJson(this, (value.eventId))

            name("start_date")
            offsetDateTimeAdapter.toJson(this, (value.startDate))

            name("title")
            stringAdapter.toJson(this, (value.title))

            name("pictures")
            pictures.toJson(this, (value.pictures))

            name("is_online")
            booleanAdapter.toJson(this, (value.isOnline))

            name("city")
            nullableStringAdapter.toJson(this, (value.city))

            name("price")
            price.toJson(this, (value.price))

            name("registration_state")
            registrationState.toJson(this, (value.registrationState))

            name("is_invitation_open")
            booleanAdapter.toJson(this, (value.isInvitationOpen))

            name("is_payment_required")
            booleanAdapter.toJson(this, (value.isPaymentRequired))

            endObject()
        }
    }

    /**
     * Gives a readable label such as GeneratedJsonAdapter(JsonRegisteredEvent) for logs and error
     * messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${JsonRegisteredEvent::class.java.simpleName})"
    }
}
