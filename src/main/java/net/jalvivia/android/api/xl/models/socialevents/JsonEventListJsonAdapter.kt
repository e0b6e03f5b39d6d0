/*
 * Reads and writes JsonEventList as a JSON object with the keys social_events, past_events,
 * registered_events and has_sub_price, passing each value through an adapter obtained once from
 * the supplied Moshi. While reading, a bit mask records which of the defaulted lists were seen.
 * That mask then decides between the ordinary constructor and a defaults constructor found by
 * reflection and cached.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "USELESS_CAST")
public class JsonEventListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonEventList>() {
  /**
   * selectName returns the position of the key in this list, so this order must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("social_events",
      "past_events",
      "registered_events",
      "has_sub_price")

  private val socialEventsAdapter: JsonAdapter<List<JsonUpcomingEvent>> =
      moshi.adapter<List<JsonUpcomingEvent>>(Types.newParameterizedType(List::class.java,
      JsonUpcomingEvent::class.java), emptySet(), "social_events")

  private val pastEventsAdapter: JsonAdapter<List<JsonPastEvent>> =
      moshi.adapter<List<JsonPastEvent>>(Types.newParameterizedType(List::class.java,
      JsonPastEvent::class.java), emptySet(), "past_events")

  private val registeredEventsAdapter: JsonAdapter<List<JsonRegisteredEvent>> =
      moshi.adapter<List<JsonRegisteredEvent>>(Types.newParameterizedType(List::class.java,
      JsonRegisteredEvent::class.java), emptySet(), "registered_events")

  private val hasSubPriceAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "has_sub_price")

  @Volatile
  private var constructorRef: Constructor<JsonEventList>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("JsonEventList").append(')') }

  public override fun fromJson(reader: JsonReader): JsonEventList {
    var socialEvents: List<JsonUpcomingEvent>? = null
    var pastEvents: List<JsonPastEvent>? = null
    var registeredEvents: List<JsonRegisteredEvent>? = null
    var hasSubPrice: Boolean? = null
    // Bits 0 to 2 stay set while social_events, past_events or registered_events respectively is
    // unseen; has_sub_price has no default and so no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          socialEvents = socialEventsAdapter.fromJson(reader)
          // An explicit JSON null is rejected, unlike an absent key, which falls back to the
          // empty-list default.
          if (socialEvents == null) {
            throw Util.unexpectedNull("social_events", "social_events", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pastEvents = pastEventsAdapter.fromJson(reader)
          if (pastEvents == null) {
            throw Util.unexpectedNull("past_events", "past_events", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          registeredEvents = registeredEventsAdapter.fromJson(reader)
          if (registeredEvents == null) {
            throw Util.unexpectedNull("registered_events", "registered_events", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hasSubPrice = hasSubPriceAdapter.fromJson(reader)
          if (hasSubPrice == null) {
            throw Util.unexpectedNull("has_sub_price", "has_sub_price", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are consumed together with their values, so extra fields in the
          // input do not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 to 2 cleared equals 0xfffffff8, meaning all three lists were read, so the
    // non-null casts below hold.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return JsonEventList(
        social_events = socialEvents as List<JsonUpcomingEvent>,
        past_events = pastEvents as List<JsonPastEvent>,
        registered_events = registeredEvents as List<JsonRegisteredEvent>,
        has_sub_price = hasSubPrice ?: throw Util.missingProperty("has_sub_price", "has_sub_price",
            reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<JsonEventList> =
          this.constructorRef ?: JsonEventList::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask tells this constructor which arguments to replace with defaults: if only
      // social_events and has_sub_price were read, mask0 is 0xfffffffe, bits 1 and 2 are set, and
      // past_events and registered_events become empty lists; the final null fills the marker
      // parameter.
      return localConstructor.newInstance(
        socialEvents,
        pastEvents,
        registeredEvents,
        hasSubPrice ?: throw Util.missingProperty("has_sub_price", "has_sub_price", reader),
        mask0,
        null
      )
    }
  }

  /**
   * Always writes all four keys in this fixed order, empty lists included; a null value throws, so
   * nullable use needs nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: JsonEventList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("social_events")
    socialEventsAdapter.toJson(writer, value_.social_events)
    writer.name("past_events")
    pastEventsAdapter.toJson(writer, value_.past_events)
    writer.name("registered_events")
    registeredEventsAdapter.toJson(writer, value_.registered_events)
    writer.name("has_sub_price")
    hasSubPriceAdapter.toJson(writer, value_.has_sub_price)
    writer.endObject()
  }
}
