/*
 * Converts PaymentInputEntity to and from a JSON object with Moshi. fromJson matches each key
 * against the options table and reads the value through one of three delegate adapters into a
 * nullable local. Only after the object closes does it check the required values and build the
 * entity. toJson writes all eight keys in a fixed order through the same delegates.
 */
package net.jalvivia.android.api.xl.models.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class PaymentInputEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInputEntity>() {

    /**
     * The order of these keys fixes the indices that selectName returns, so the when branches 0 to
     * 7 in fromJson must be renumbered if a key is added, removed or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productName",
        "successUrl",
        "cancelUrl",
        "actionCode",
        "googleBillingAvailable",
        "cookie_policy_advertising",
        "cookie_policy_analytics",
        "cookie_policy_source"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productName")
    /**
     * Boolean::class.java is the primitive type and serves the required flag; the next adapter
     * uses the boxed type, so a JSON null for a cookie flag reads as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "googleBillingAvailable")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cookie_policy_advertising")

    override fun fromJson(reader: JsonReader): PaymentInputEntity {
        // Each local starts as null, so after the loop null means the key never appeared; a
        // repeated key overwrites the earlier value.
        var productName: String? = null
        var successUrl: String? = null
        var cancelUrl: String? = null
        var actionCode: String? = null
        var googleBillingAvailable: Boolean? = null
        var cookiePolicyAdvertising: Boolean? = null
        var cookiePolicyAnalytics: Boolean? = null
        var cookiePolicySource: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here with a JsonDataException
                // that names the field.
                0 -> productName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("productName", "productName", reader)
                1 -> successUrl = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("successUrl", "successUrl", reader)
                2 -> cancelUrl = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("cancelUrl", "cancelUrl", reader)
                3 -> actionCode = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("actionCode", "actionCode", reader)
                4 -> googleBillingAvailable = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("googleBillingAvailable", "googleBillingAvailable", reader)
                // The optional cookie flags accept both null and absence, and either case leaves
                // the value null.
                5 -> cookiePolicyAdvertising = nullableBooleanAdapter.fromJson(reader)
                6 -> cookiePolicyAnalytics = nullableBooleanAdapter.fromJson(reader)
                // Unlike the flags, an explicit null source is rejected, while an absent one falls
                // back to an empty string below.
                7 -> cookiePolicySource = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("cookie_policy_source", "cookie_policy_source", reader)
                -1 -> {
                    // An unknown key has both its name and its value consumed, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()

        // Example: an object with only the five required keys yields both cookie flags null and an
        // empty cookie_policy_source. An object without actionCode throws a missing-property error
        // here.
        return PaymentInputEntity(
            productName = productName ?: throw com.squareup.moshi.internal.Util.missingProperty("productName", "productName", reader),
            successUrl = successUrl ?: throw com.squareup.moshi.internal.Util.missingProperty("successUrl", "successUrl", reader),
            cancelUrl = cancelUrl ?: throw com.squareup.moshi.internal.Util.missingProperty("cancelUrl", "cancelUrl", reader),
            actionCode = actionCode ?: throw com.squareup.moshi.internal.Util.missingProperty("actionCode", "actionCode", reader),
            googleBillingAvailable = googleBillingAvailable ?: throw com.squareup.moshi.internal.Util.missingProperty("googleBillingAvailable", "googleBillingAvailable", reader),
            cookie_policy_advertising = cookiePolicyAdvertising,
            cookie_policy_analytics = cookiePolicyAnalytics,
            cookie_policy_source = cookiePolicySource ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentInputEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productName")
        stringAdapter.toJson(writer, value.productName)
        writer.name("successUrl")
        stringAdapter.toJson(writer, value.successUrl)
        writer.name("cancelUrl")
        stringAdapter.toJson(writer, value.cancelUrl)
        writer.name("actionCode")
        stringAdapter.toJson(writer, value.actionCode)
        writer.name("googleBillingAvailable")
        booleanAdapter.toJson(writer, value.googleBillingAvailable)
        writer.name("cookie_policy_advertising")
        // Null cookie flags are still passed to the writer, and whether their names appear depends
        // on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value.cookie_policy_advertising)
        writer.name("cookie_policy_analytics")
        nullableBooleanAdapter.toJson(writer, value.cookie_policy_analytics)
        writer.name("cookie_policy_source")
        stringAdapter.toJson(writer, value.cookie_policy_source)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentInputEntity)"
}
