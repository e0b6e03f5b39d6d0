/*
 * Converts JsonPrice to and from a JSON object with three required keys: a currency code string
 * and two float prices under "public" and "member". fromJson stores each key in a nullable local
 * as it appears, in any order, and skips unknown keys. It builds the price only once the object
 * closes, so a missing key is detected only after the whole object has been read. One Float
 * adapter serves both prices.
 */
package net.jalvivia.android.api.xl.models.socialevents.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonPrice>() {
    /**
     * These indices drive the when branches below: 0 is currency_code, 1 is public, 2 is member,
     * so {"member":9.5,"public":12} hits branch 2 and then branch 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency_code", "public",
        "member")

    private val currencyCodeAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "currency_code")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
        emptySet(), "public")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): JsonPrice? {
        var currencyCodeValue: String? = null
        var publicPriceValue: Float? = null
        var memberPriceValue: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currencyCodeValue = currencyCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency_code", "currency_code", reader)
                // Error messages name the property "public_", while the JSON key is "public".
                1 -> publicPriceValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("public_", "public", reader)
                2 -> memberPriceValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member", "member", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in constructor argument order, so when both currency_code and member are
        // absent the exception names currency_code.
        return JsonPrice(
            currency_code = currencyCodeValue ?: throw Util.missingProperty("currency_code",
                "currency_code", reader),
            `public` = publicPriceValue ?: throw Util.missingProperty("public_", "public", reader),
            member = memberPriceValue ?: throw Util.missingProperty("member", "member", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonPrice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency_code")
        currencyCodeAdapter.toJson(writer, value.currency_code)
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.name("public")
        floatAdapter.toJson(writer, value.`public`)
        writer.name("member")
        floatAdapter.toJson(writer, value.member)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("JsonPrice").append(')') }
}
