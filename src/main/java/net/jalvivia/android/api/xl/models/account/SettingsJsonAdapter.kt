/*
 * Converts Settings to and from a JSON object whose "poi" key holds a nested object, which it
 * hands to the adapter Moshi supplies for Poi. When reading, bit 0 of a mask records whether "poi"
 * appeared. That bit chooses between the plain constructor and a cached reflective defaults
 * constructor. When writing, it always emits the "poi" name followed by the nested value.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Settings>() {
	private val options: JsonReader.Options = JsonReader.Options.of("poi")

	private val poiAdapter: JsonAdapter<Poi?> = moshi.adapter(Poi::class.java, emptySet(), "poi")

	@Volatile
	private var constructorRef: Constructor<Settings>? = null

	override fun toString(): String = buildString(30) {
			append("GeneratedJsonAdapter(").append("Settings").append(')') 
	}

	override fun fromJson(reader: JsonReader): Settings {
		var poi: Poi? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// The nested adapter consumes the whole inner object, so the outer loop
					// resumes at the next key of the Settings object.
					poi = poiAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If the object has any keys but not poi, the mask stays -1, so the reflective path runs
		// and poi takes its declared default of null.
		return if (mask0 == 0xfffffffe.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			Settings(
				poi
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<Settings> = this.constructorRef ?:
					Settings::class.java.getDeclaredConstructor(Poi::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it }
			localConstructor.newInstance(
				poi,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: Settings?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("poi")
		poiAdapter.toJson(writer, value_.poi)
		writer.endObject()
	}
}
