/*
 * Reads and writes the vaccine_config object as a JsonCovidVaccineConfiguration, using one shared
 * nullable String adapter for its three string keys. fromJson collects values in any key order and
 * calls the constructor after the closing brace. toJson writes the keys back in the options order.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class JsonCovidVaccineConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonCovidVaccineConfiguration>() {

    /**
     * Indices 0 to 2 here are the cases in fromJson's when, so this order must stay in step with
     * it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "operation_type",
            "entity",
            "end_date",
        )

    /**
     * Used for all three keys; the label only names errors raised during adapter lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "operation_type",
        )

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(")
            append("JsonCovidVaccineConfiguration")
            append(')')
        }

    /**
     * Writes all three keys even when their values are null; a null root object throws.
     */
    override fun toJson(writer: JsonWriter, jsonCovidVaccineConfiguration: JsonCovidVaccineConfiguration?) {
        if (jsonCovidVaccineConfiguration == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("operation_type")
        stringAdapter.toJson(writer, jsonCovidVaccineConfiguration.operation_type)
        writer.name("entity")
        stringAdapter.toJson(writer, jsonCovidVaccineConfiguration.entity)
        writer.name("end_date")
        stringAdapter.toJson(writer, jsonCovidVaccineConfiguration.end_date)
        writer.endObject()
    }

    /**
     * Needs no bitmask or defaults constructor: every parameter is nullable with no default, so a
     * missing key just leaves its local null. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): JsonCovidVaccineConfiguration =
        with(reader) {
            beginObject()

            var operationType: String? = null
            var entity: String? = null
            var endDate: String? = null
            while (hasNext()) {
                when (selectName(this@JsonCovidVaccineConfigurationJsonAdapter.options)) {
                    -1 -> {
                        // Unknown keys and their values are skipped.
                        skipName()
                        skipValue()
                    }

                    0 -> operationType = stringAdapter.fromJson(this)
                    1 -> entity = stringAdapter.fromJson(this)
                    2 -> endDate = stringAdapter.fromJson(this)
                    else -> { /* no-op */ }
                }
            }

            endObject()

            JsonCovidVaccineConfiguration(
                operation_type = operationType,
                entity = entity,
                end_date = endDate,
            )
        }
}
