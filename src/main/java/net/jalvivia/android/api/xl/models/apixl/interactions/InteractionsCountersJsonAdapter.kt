/*
 * Converts InteractionsCounters to and from a JSON object, sharing one Counter adapter across all
 * six keys. fromJson records in a bit mask which keys it met. It then builds the object through
 * the plain constructor, or, when a key was missing, through Kotlin's default-argument
 * constructor, which it looks up by reflection and caches. toJson writes every key in a fixed
 * order.
 */
package net.jalvivia.android.api.xl.models.apixl.interactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InteractionsCountersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InteractionsCounters>() {
    /**
     * selectName returns a key's position in this list, so the order must match the branch numbers
     * in fromJson. Any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("visits", "favorites", "messages",
        "exposure", "visits_filtered", "favorites_filtered")

    private val counterAdapter: JsonAdapter<Counter?> = moshi.adapter(Counter::class.java, emptySet(), "visits")

    @Volatile
    private var constructorRef: Constructor<InteractionsCounters>? = null

    override fun fromJson(reader: JsonReader): InteractionsCounters {
        var visits: Counter? = null
        var favorites: Counter? = null
        var messages: Counter? = null
        var exposure: Counter? = null
        var visitsFiltered: Counter? = null
        var favoritesFiltered: Counter? = null
        reader.beginObject()
        // Starts with all bits set, and each key read clears its own bit, from visits at bit 0 to
        // favorites_filtered at bit 5. A bit still set means that key was absent. A repeated key
        // is read again, and the last value wins.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    visits = counterAdapter.fromJson(reader)
                    mask = mask and (1).inv()
                }
                1 -> {
                    favorites = counterAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    messages = counterAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    exposure = counterAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    visitsFiltered = counterAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    favoritesFiltered = counterAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 has exactly the low six bits clear, so it means every key was present. Example: JSON
        // with only visits and messages leaves mask = -1 and ~1 and ~4 = -6, so the reflective
        // path runs.
        if (mask == -64) {
            return InteractionsCounters(
                visits = visits,
                favorites = favorites,
                messages = messages,
                exposure = exposure,
                visitsFiltered = visitsFiltered,
                favoritesFiltered = favoritesFiltered
            )
        } else {
            // The default-argument constructor takes the six values, the mask and a marker. Each
            // set bit tells it to use that parameter's default instead of the null passed in.
            val localConstructor: Constructor<InteractionsCounters> = this.constructorRef
                    ?: InteractionsCounters::class.java.getDeclaredConstructor(Counter::class.java,
                    Counter::class.java, Counter::class.java, Counter::class.java, Counter::class.java,
                    Counter::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(visits, favorites, messages, exposure, visitsFiltered,
                    favoritesFiltered, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: InteractionsCounters?) {
        // A null value throws IllegalArgumentException, because this adapter handles only non-null
        // objects.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("visits")
        counterAdapter.toJson(writer, value_.visits)
        writer.name("favorites")
        counterAdapter.toJson(writer, value_.favorites)
        writer.name("messages")
        counterAdapter.toJson(writer, value_.messages)
        writer.name("exposure")
        counterAdapter.toJson(writer, value_.exposure)
        writer.name("visits_filtered")
        counterAdapter.toJson(writer, value_.visitsFiltered)
        writer.name("favorites_filtered")
        counterAdapter.toJson(writer, value_.favoritesFiltered)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "InteractionsCounters" + ")"
}
