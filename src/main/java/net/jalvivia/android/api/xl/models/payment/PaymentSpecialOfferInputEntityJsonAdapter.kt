/*
 * Converts PaymentSpecialOfferInputEntity to and from a JSON object with Moshi. fromJson matches
 * each key against the options table by index, rejects explicit nulls for the four required fields
 * and for cookie_policy_source, and records in mask0 which of the three defaulted fields appeared.
 * When all three appeared it calls the constructor directly; otherwise it looks up, caches and
 * calls the defaults-aware constructor, passing the mask so the absent fields take their declared
 * defaults. toJson writes all seven keys in a fixed order.
 */
package net.jalvivia.android.api.xl.models.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentSpecialOfferInputEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentSpecialOfferInputEntity>() {
    /**
     * The position of each name here is the index selectName returns, so the branch numbers in
     * fromJson depend on this order and must change with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("specialOfferCode", "expirationDate", "actionCode",
            "googleBillingAvailable", "cookie_policy_advertising", "cookie_policy_analytics", "cookie_policy_source")

    /**
     * One String adapter serves all four string fields; the name argument only labels the field in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "specialOfferCode")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "googleBillingAvailable")

    /**
     * The boxed Boolean type lets this adapter return null, which the two cookie Boolean fields
     * accept without throwing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "cookie_policy_advertising")

    @Volatile
    private var constructorRef:
            Constructor<PaymentSpecialOfferInputEntity>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("PaymentSpecialOfferInputEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentSpecialOfferInputEntity {
        var specialOfferCode: String? = null
        var expirationDate: String? = null
        var actionCode: String? = null
        var googleBillingAvailable: Boolean? = null
        var cookie_policy_advertising: Boolean? = null
        var cookie_policy_analytics: Boolean? = null
        var cookie_policy_source: String? = null
        // Starts with every bit set; reading parameter 4, 5 or 6 clears the bit of the same
        // number, so a set bit means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra server fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with a JSON null throws at once, unlike a missing key, which is
                // only reported after the object ends.
                0 -> specialOfferCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("specialOfferCode", "specialOfferCode", reader)
                1 -> expirationDate = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expirationDate", "expirationDate", reader)
                2 -> actionCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("actionCode", "actionCode", reader)
                3 -> googleBillingAvailable = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("googleBillingAvailable", "googleBillingAvailable", reader)
                4 -> {
                    cookie_policy_advertising = nullableBooleanAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4 (0x10), marking cookie_policy_advertising as
                    // supplied even when its value was null.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    cookie_policy_analytics = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    cookie_policy_source = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("cookie_policy_source", "cookie_policy_source", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff8f is -1 with bits 4, 5 and 6 cleared, so this holds only when all three
        // defaulted keys were read; with only cookie_policy_advertising present the mask is
        // 0xffffffef and the else branch runs.
        if (mask0 == 0xffffff8f.toInt()) {
            // All parameters with defaults are set, use the constructor that assigns the values directly.
            @Suppress("UNCHECKED_CAST")
            return PaymentSpecialOfferInputEntity(
                specialOfferCode = specialOfferCode ?: throw
                        Util.missingProperty("specialOfferCode", "specialOfferCode", reader),
                expirationDate = expirationDate ?: throw
                        Util.missingProperty("expirationDate", "expirationDate", reader),
                actionCode = actionCode ?: throw Util.missingProperty("actionCode", "actionCode", reader),
                googleBillingAvailable = googleBillingAvailable ?: throw
                        Util.missingProperty("googleBillingAvailable", "googleBillingAvailable", reader),
                cookie_policy_advertising = cookie_policy_advertising,
                cookie_policy_analytics = cookie_policy_analytics,
                cookie_policy_source = cookie_policy_source as String,
            )
        } else {
            // The parameter list mirrors the seven fields, then an Int mask and the marker type
            // that identify the defaults-aware constructor.
            @Suppress("UNCHECKED_CAST") val localConstructor:
                    Constructor<PaymentSpecialOfferInputEntity> = this.constructorRef ?:
            PaymentSpecialOfferInputEntity::class.java.getDeclaredConstructor(java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, java.lang.Boolean::class.javaPrimitiveType,
                java.lang.Boolean::class.javaObjectType, java.lang.Boolean::class.javaObjectType,
                java.lang.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // mask0 tells the constructor which of the last three arguments to replace with
            // defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                specialOfferCode ?: throw Util.missingProperty("specialOfferCode", "specialOfferCode", reader),
                expirationDate ?: throw Util.missingProperty("expirationDate", "expirationDate", reader),
                actionCode ?: throw Util.missingProperty("actionCode", "actionCode", reader),
                googleBillingAvailable ?: throw Util.missingProperty("googleBillingAvailable",
                    "googleBillingAvailable", reader),
                cookie_policy_advertising,
                cookie_policy_analytics,
                cookie_policy_source,
                mask0,
                null,
            )
        }
    }

    /**
     * Every key is written on each call; values come straight from the entity's properties.
     */
    override fun toJson(writer: JsonWriter, value: PaymentSpecialOfferInputEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("specialOfferCode")
        stringAdapter.toJson(writer, value.specialOfferCode)
        writer.name("expirationDate")
        stringAdapter.toJson(writer, value.expirationDate)
        writer.name("actionCode")
        stringAdapter.toJson(writer, value.actionCode)
        writer.name("googleBillingAvailable")
        booleanAdapter.toJson(writer, value.googleBillingAvailable)
        // When the value is null, whether this key appears depends on the writer's serializeNulls
        // setting.
        writer.name("cookie_policy_advertising")
        nullableBooleanAdapter.toJson(writer, value.cookie_policy_advertising)
        writer.name("cookie_policy_analytics")
        nullableBooleanAdapter.toJson(writer, value.cookie_policy_analytics)
        writer.name("cookie_policy_source")
        stringAdapter.toJson(writer, value.cookie_policy_source)
        writer.endObject()
    }
}
