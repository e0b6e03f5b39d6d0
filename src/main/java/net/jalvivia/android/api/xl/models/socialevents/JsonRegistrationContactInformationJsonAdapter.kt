/*
 * Converts between JSON and JsonRegistrationContactInformation, whose four parameters all have
 * defaults. fromJson reads each known name through one shared nullable String adapter and clears
 * that parameter's bit in mask. If all four names appear, it calls the primary constructor.
 * Otherwise it uses the reflected synthetic constructor cached in constructorRef, which fills the
 * missing fields with their defaults. toJson writes the four names in options order.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonRegistrationContactInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonRegistrationContactInformation>() {

    @Volatile
    private var constructorRef: Constructor<JsonRegistrationContactInformation>? = null

    /**
     * Each index here is both the when branch and the bit cleared in mask, and it must match the
     * constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_name",
        "last_name",
        "phone_country_iso_code",
        "phone_number"
    )

    /**
     * Serves all four fields, and a JSON null is accepted for every one of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "first_name")

    override fun fromJson(reader: JsonReader): JsonRegistrationContactInformation {
        var firstName: String? = null
        var lastName: String? = null
        var phoneCountryIsoCode: String? = null
        var phoneNumber: String? = null
        // A cleared bit marks a parameter that was present in the JSON
        var mask = -1

        reader.apply {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        firstName = nullableStringAdapter.fromJson(this)
                        mask = mask and (1 shl 0).inv()
                    }
                    1 -> {
                        lastName = nullableStringAdapter.fromJson(this)
                        mask = mask and (1 shl 1).inv()
                    }
                    2 -> {
                        phoneCountryIsoCode = nullableStringAdapter.fromJson(this)
                        mask = mask and (1 shl 2).inv()
                    }
                    3 -> {
                        phoneNumber = nullableStringAdapter.fromJson(this)
                        mask = mask and (1 shl 3).inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // The unmatched name must be skipped before its value, because selectName
                        // leaves that name unread.
                        skipValue()
                    }
                }
            }

            endObject()
            // -16 is -1 with bits 0 to 3 cleared (1 + 2 + 4 + 8 = 15), so it holds only when all
            // four names appeared, even with null values. An empty object leaves mask at -1, and
            // every field then takes its default.
            if (mask == -16) {
                return JsonRegistrationContactInformation(firstName, lastName, phoneCountryIsoCode, phoneNumber)
            }

            // Some values are missing: use the synthetic constructor that applies the defaults
            val localConstructor: Constructor<JsonRegistrationContactInformation> = constructorRef
                ?: JsonRegistrationContactInformation::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Each bit still set tells the synthetic constructor to use that parameter's default.
            // The trailing null fills its DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                firstName,
                lastName,
                phoneCountryIsoCode,
                phoneNumber,
                mask,
                null
            )
        }
    }

    /**
     * Writes all four names even when their values are null. Whether those nulls appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: JsonRegistrationContactInformation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()

            name("first_name")
            nullableStringAdapter.toJson(this, value.first_name)

            name("last_name")
            nullableStringAdapter.toJson(this, value.last_name)

            name("phone_country_iso_code")
            nullableStringAdapter.toJson(this, value.phone_country_iso_code)

            name("phone_number")
            nullableStringAdapter.toJson(this, value.phone_number)

            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${JsonRegistrationContactInformation::class.java.simpleName})"
    }
}
