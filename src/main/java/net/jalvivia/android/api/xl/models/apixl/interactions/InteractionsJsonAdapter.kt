/*
 * Converts Interactions to and from a JSON object, with one delegate adapter per property.
 * fromJson tracks the keys it finds in a bit mask and calls the constructor directly when all
 * three were seen. Otherwise it uses Kotlin's default-argument constructor, found by reflection
 * and cached, so an absent interactions key becomes an empty list. toJson writes all three keys in
 * order.
 */
package net.jalvivia.android.api.xl.models.apixl.interactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InteractionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Interactions>() {
    /**
     * The order must match the when branches: index 0 is interactions, 1 is linked and 2 is meta.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("interactions", "linked", "meta")

    private val interactionsAdapter: JsonAdapter<List<Interaction>> = moshi.adapter(Types.newParameterizedType(List::class.java, Interaction::class.java),
            emptySet(), "interactions")

    private val linkedAdapter: JsonAdapter<Linked?> = moshi.adapter(Linked::class.java, emptySet(), "linked")

    private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<Interactions>? = null

    override fun fromJson(reader: JsonReader): Interactions {
        var interactions: List<Interaction>? = null
        var linked: Linked? = null
        var meta: Meta? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws, because interactions is non-nullable;
                    // linked and meta accept null.
                    interactions = interactionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interactions", "interactions", reader)
                    mask = mask and (1).inv()
                }
                1 -> {
                    linked = linkedAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    meta = metaAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all clear. Bit 0 clears only after a non-null list has been
        // assigned, so the cast below holds.
        if (mask == -8) {
            return Interactions(
                    interactions = interactions as List<Interaction>,
                    linked = linked,
                    meta = meta
            )
        } else {
            // Example: {"meta":{...}} leaves mask = -1 and ~4 = -5. This path then runs with
            // interactions null and bit 0 set, and the constructor supplies listOf().
            val localConstructor: Constructor<Interactions> = this.constructorRef
                    ?: Interactions::class.java.getDeclaredConstructor(List::class.java, Linked::class.java, Meta::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(interactions, linked, meta, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Interactions?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("interactions")
        interactionsAdapter.toJson(writer, value_.interactions)
        writer.name("linked")
        linkedAdapter.toJson(writer, value_.linked)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Interactions" + ")"
}
