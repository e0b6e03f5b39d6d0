/*
 * Converts Receipt to and from a JSON object whose three string keys, sku, order_id and
 * purchase_token, are all required. fromJson fills local variables as keys arrive in any order,
 * skips unknown keys, and builds the Receipt only after the object closes; toJson writes the three
 * keys in a fixed order.
 */
package net.jalvivia.android.api.xl.models.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceiptJsonAdapter(moshi: Moshi) : JsonAdapter<Receipt>() {
    /**
     * Index 0, 1 and 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku", "order_id", "purchase_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "sku")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Receipt").append(')')
    }

    override fun fromJson(reader: JsonReader): Receipt {
        var sku: String? = null
        var order_id: String? = null
        var purchase_token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws straight away instead of being treated as absent.
                0 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
                1 -> order_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_id", "order_id",
                    reader)
                2 -> purchase_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchase_token",
                    "purchase_token", reader)
            }
        }
        reader.endObject()
        // Any key that never appeared is reported here by name, after the whole object has been
        // consumed.
        return Receipt(
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
            order_id = order_id ?: throw Util.missingProperty("order_id", "order_id", reader),
            purchase_token = purchase_token ?: throw Util.missingProperty("purchase_token", "purchase_token", reader)
        )
    }

    /**
     * A null value is rejected; callers that need to write null must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Receipt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("order_id")
        stringAdapter.toJson(writer, value.order_id)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value.purchase_token)
        writer.endObject()
    }
}
