/*
 * Converts between JsonMetas and a JSON object whose only recognised key is "registration_method",
 * and skips any other key. fromJson records in bit 0 of a mask whether that key appeared. It then
 * calls the constructor directly, or through a defaults constructor found by reflection and cached
 * in constructorRef.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonMetasJsonAdapter(
	moshi: Moshi
) : JsonAdapter<JsonMetas>() {
	private val options: JsonReader.Options = JsonReader.Options.of("registration_method")

	private val registrationMethodAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "registration_method")

	@Volatile
	private var constructorRef: Constructor<JsonMetas>? = null

	/**
	 * The capacity 31 is the exact length of "GeneratedJsonAdapter(JsonMetas)".
	 */
	override fun toString(): String = buildString(31) {
			append("GeneratedJsonAdapter(").append("JsonMetas").append(')') 
	}

	override fun fromJson(reader: JsonReader): JsonMetas {
		var registrationMethod: String? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					registrationMethod = registrationMethodAdapter.fromJson(reader)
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
		// 0xfffffffe means the key was read. For an empty object {} the mask stays -1, so the
		// defaults constructor receives bit 0 set and uses the default null.
		return if (mask0 == 0xfffffffe.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			JsonMetas(
				registrationMethod
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<JsonMetas> = this.constructorRef ?:
					JsonMetas::class.java.getDeclaredConstructor(String::class.java,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					// The lookup result is cached so later calls skip reflection, and @Volatile
					// makes the cached value visible to other threads.
					this.constructorRef = it }
			localConstructor.newInstance(
				registrationMethod,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: JsonMetas?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("registration_method")
		registrationMethodAdapter.toJson(writer, value_.registration_method)
		writer.endObject()
	}
}
