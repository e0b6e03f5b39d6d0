/*
 * Converts ReceiptRequest to and from a JSON object with one required key, receipts, whose value
 * is a single receipt object read and written by the Receipt adapter Moshi supplies. Unknown keys
 * are skipped, and a missing or null receipts value throws.
 */
package net.jalvivia.android.api.xl.models.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceiptRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("receipts")

    /**
     * Moshi resolves the Receipt adapter once, when this adapter is built, and reuses it for every
     * call.
     */
    private val receiptAdapter: JsonAdapter<Receipt> =
        moshi.adapter<Receipt>(Receipt::class.java, emptySet(), "receipts")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ReceiptRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ReceiptRequest {
        var receipts: Receipt? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A later duplicate receipts key overwrites the earlier one, since each match
                // simply reassigns the variable.
                0 -> receipts = receiptAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("receipts", "receipts", reader)
            }
        }
        reader.endObject()
        return ReceiptRequest(
            receipts = receipts ?: throw Util.missingProperty("receipts", "receipts", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceiptRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receipts")
        receiptAdapter.toJson(writer, value.receipts)
        writer.endObject()
    }
}
