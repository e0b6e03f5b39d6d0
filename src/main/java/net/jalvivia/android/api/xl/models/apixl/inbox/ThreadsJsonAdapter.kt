/*
 * Converts a thread list response to and from JSON. results is decoded through a list adapter over
 * Thread elements, and meta goes through the Meta adapter. results is required, but meta may be
 * missing or null.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ThreadsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Threads>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "results",
        "meta"
    )

    /**
     * Moshi's collection support builds a List adapter from this parameterized MutableList type,
     * and the decoded list may be empty.
     */
    private val threadsAdapter: JsonAdapter<List<Thread>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Thread::class.java),
        emptySet(),
        "threads"
    )

    private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(
        Meta::class.java,
        emptySet(),
        "meta"
    )

    override fun fromJson(reader: JsonReader): Threads {
        var threads: List<Thread>? = null
        var meta: Meta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"results":[],"meta":{"total":0}} yields Threads with an empty list and
                // Meta(total = 0, links = null), while {"meta":null} throws because results never
                // appeared.
                0 -> threads = threadsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threads", "results", reader)
                1 -> meta = metaAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // meta is passed explicitly, so the constructor default is not used here, yet a missing
        // meta still gives null.
        return Threads(
            threads = threads ?: throw Util.missingProperty("threads", "results", reader),
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value: Threads?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        threadsAdapter.toJson(writer, value.threads)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Threads)"
}
