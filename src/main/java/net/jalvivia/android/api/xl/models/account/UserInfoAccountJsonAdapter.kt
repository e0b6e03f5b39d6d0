/*
 * Reads and writes UserInfoAccount as a JSON object with the keys "nickname", "place_id" and
 * "profile_capture_completed", and skips unknown keys. Each key read clears its own bit in a mask.
 * The final mask decides between calling the constructor directly and invoking the cached defaults
 * constructor by reflection, which takes the three values plus the mask. toJson writes the same
 * three names in the same order.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoAccountJsonAdapter(
	moshi: Moshi
) : JsonAdapter<UserInfoAccount>() {
	/**
	 * selectName returns the key's position in this list, so the when branches 0, 1 and 2 and
	 * their mask bits depend on this order.
	 */
	private val options: JsonReader.Options =
			JsonReader.Options.of("nickname", "place_id", "profile_capture_completed")

	private val nicknameAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "nickname")

	private val placeIdAdapter: JsonAdapter<Int?> =
			moshi.adapter(Int::class.javaObjectType, emptySet(), "placeId")

	private val profileCaptureCompletedAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "profile_capture_completed")

	@Volatile
	private var constructorRef: Constructor<UserInfoAccount>? = null

	override fun toString(): String = buildString(37) {
			append("GeneratedJsonAdapter(").append("UserInfoAccount").append(')') 
	}

	override fun fromJson(reader: JsonReader): UserInfoAccount {
		var nickname: String? = null
		var placeId: Int? = null
		var profileCaptureCompleted: Boolean? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					nickname = nicknameAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					placeId = placeIdAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					profileCaptureCompleted = profileCaptureCompletedAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffff8 means bits 0 to 2 were all cleared. With only nickname and place_id present
		// the mask is 0xfffffffc, so bit 2 stays set and the defaults constructor leaves
		// profile_capture_completed at its default.
		return if (mask0 == 0xfffffff8.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			UserInfoAccount(
				nickname,
				placeId,
				profileCaptureCompleted
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<UserInfoAccount> = this.constructorRef ?:
					UserInfoAccount::class.java.getDeclaredConstructor(String::class.java,
					Int::class.javaObjectType, Boolean::class.javaObjectType,
					Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					// The parameter types (boxed Int and Boolean, then a primitive int mask and
					// the marker) must match the defaults constructor's JVM signature, or the
					// lookup fails.
					this.constructorRef = it }
			localConstructor.newInstance(
				nickname,
				placeId,
				profileCaptureCompleted,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: UserInfoAccount?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("nickname")
		nicknameAdapter.toJson(writer, value_.nickname)
		writer.name("place_id")
		placeIdAdapter.toJson(writer, value_.placeId)
		writer.name("profile_capture_completed")
		profileCaptureCompletedAdapter.toJson(writer, value_.profile_capture_completed)
		writer.endObject()
	}
}
