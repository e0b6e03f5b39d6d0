/*
 * Maps a JSON object with the key "geoloc_consent" to and from Poi, and ignores unknown keys.
 * fromJson clears bit 0 of a mask when the key is read. If the key was seen it builds Poi
 * directly; otherwise it uses a cached reflective defaults constructor that leaves the field at
 * its default.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PoiJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Poi>() {
	private val options: JsonReader.Options = JsonReader.Options.of("geoloc_consent")

	/**
	 * javaObjectType selects the boxed java.lang.Boolean, which can hold null, so it matches the
	 * nullable property.
	 */
	private val geolocConsentAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "geolocConsent")

	@Volatile
	private var constructorRef: Constructor<Poi>? = null

	override fun toString(): String = buildString(25) {
			append("GeneratedJsonAdapter(").append("Poi").append(')') 
	}

	override fun fromJson(reader: JsonReader): Poi {
		var geolocConsent: Boolean? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					geolocConsent = geolocConsentAdapter.fromJson(reader)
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
		return if (mask0 == 0xfffffffe.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			Poi(
				geolocConsent
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<Poi> = this.constructorRef ?:
					Poi::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					// The boxed Boolean type in this lookup must match the constructor's JVM
					// parameter type, or getDeclaredConstructor throws NoSuchMethodException.
					this.constructorRef = it }
			localConstructor.newInstance(
				geolocConsent,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: Poi?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("geoloc_consent")
		geolocConsentAdapter.toJson(writer, value_.geolocConsent)
		writer.endObject()
	}
}
