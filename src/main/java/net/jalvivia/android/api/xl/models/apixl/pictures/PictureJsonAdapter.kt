/*
 * Converts Picture to and from JSON with Moshi, mapping the snake_case keys to the data class
 * properties. fromJson reads keys in any order through the options table and records in a bit mask
 * which of the six properties appeared. When all six were present it calls the primary constructor
 * directly. Otherwise it calls the class's defaults constructor, found by reflection and cached,
 * so absent keys take the defaults declared on Picture. toJson writes the six keys back in a fixed
 * order.
 */
package net.jalvivia.android.api.xl.models.apixl.pictures

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class PictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Picture>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "is_valid",
        "creation_date", "links", "is_main")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Built for String like stringAdapter, but typed nullable because type may be null.
     */
    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Serves both isValid and isMain.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isValid")

    private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "creationDate")

    private val linksAdapter: JsonAdapter<Map<String, Link>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Link::class.java), emptySet(), "links")

    /**
     * Holds the reflected defaults constructor after its first use, so later reads skip the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Picture>? = null

    override fun fromJson(reader: JsonReader): Picture {
        var id: String? = null
        var type: String? = null
        var isValid: Boolean? = false
        var creationDate: OffsetDateTime? = null
        var links: Map<String, Link>? = null
        var isMain: Boolean? = false
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id, is_valid, links and is_main reject an explicit JSON null with an
                    // exception naming both the property and the JSON key, while type and
                    // creation_date accept null.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    isValid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isValid",
                        "is_valid", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    creationDate = dateTimeAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
                        "links", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isMain = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMain",
                        "is_main", reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the six reads clears one of the low six bits, so -1 with all of them cleared is
        // -64: every key was present and no defaults are needed.
        if (mask == -64) {
            @Suppress("UNCHECKED_CAST")
            return Picture(
                id = id as String,
                type = type,
                isValid = isValid as Boolean,
                creationDate = creationDate,
                links = links as Map<String, Link>,
                isMain = isMain as Boolean
            )
        }
        // Example: an object with only id and links clears bits 1 and 16, leaving -18. The
        // defaults constructor then takes type, isValid, creationDate and isMain from Picture's
        // declared defaults and ignores the local values passed in those slots. The trailing Int
        // and marker parameters receive the mask and a null marker below.
        val localConstructor: Constructor<Picture> = this.constructorRef
            ?: Picture::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                OffsetDateTime::class.java,
                Map::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(id, type, isValid, creationDate, links, isMain, mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value: Picture?) {
        if (value == null) {
            // Null input is refused here, and the message points to nullSafe() for nullable
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("is_valid")
        booleanAdapter.toJson(writer, value.isValid)
        writer.name("creation_date")
        dateTimeAdapter.toJson(writer, value.creationDate)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("is_main")
        booleanAdapter.toJson(writer, value.isMain)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 29 is the length of "GeneratedJsonAdapter(Picture)".
        return StringBuilder(29)
            .append("GeneratedJsonAdapter(").append("Picture").append(')')
            .toString()
    }
}
