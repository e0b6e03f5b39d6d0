/*
 * Reads and writes the JSON object with keys "accounts" and "metas" as a JsonAccountResponse,
 * passing each value to an adapter Moshi supplies for its type. fromJson records in a bitmask
 * which keys appeared. It then calls the plain constructor, or a Kotlin defaults constructor found
 * by reflection and cached, which fills in the keys that were absent.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonAccountResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<JsonAccountResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("accounts",
			"metas")

	private val jsonAccountAdapter: JsonAdapter<JsonAccount?> =
			moshi.adapter(JsonAccount::class.java, emptySet(), "jsonAccount")

	private val metasAdapter: JsonAdapter<JsonMetas?> =
			moshi.adapter(JsonMetas::class.java, emptySet(), "metas")

	@Volatile
	private var constructorRef: Constructor<JsonAccountResponse>? = null

	override fun toString(): String = buildString(41) {
			append("GeneratedJsonAdapter(").append("JsonAccountResponse").append(')') 
	}

	override fun fromJson(reader: JsonReader): JsonAccountResponse {
		var jsonAccount: JsonAccount? = null
		var metas: JsonMetas? = null
		// Starts with every bit set. Bit 0 is cleared when "accounts" is read and bit 1 when
		// "metas" is read, whatever the value, so an explicit JSON null still counts as present. A
		// repeated key overwrites the earlier value.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					jsonAccount = jsonAccountAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					metas = metasAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffffc means both bits were cleared. With only "metas" present the mask is
		// 0xfffffffd, so bit 0 stays set and the defaults constructor supplies the first
		// parameter.
		return if (mask0 == 0xfffffffc.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			JsonAccountResponse(
				jsonAccount,
				metas
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<JsonAccountResponse> = this.constructorRef ?:
					JsonAccountResponse::class.java.getDeclaredConstructor(
					JsonAccount::class.java, JsonMetas::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			localConstructor.newInstance(
				jsonAccount,
				metas,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: JsonAccountResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("accounts")
		jsonAccountAdapter.toJson(writer, value_.account)
		writer.name("metas")
		metasAdapter.toJson(writer, value_.metas)
		writer.endObject()
	}
}
