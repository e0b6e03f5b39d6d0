/*
 * Converts between JSON objects with seven optional boolean keys and JsonOptin, reading every
 * field through one shared boolean adapter. fromJson records which keys appeared in a bit mask. If
 * all seven appeared it calls the plain constructor; otherwise it uses a reflective Kotlin
 * defaults constructor, which it looks up once and keeps in a field. toJson writes the seven keys
 * back in the same fixed order.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonOptinJsonAdapter (
  moshi: Moshi
) : JsonAdapter<JsonOptin>() {
  /**
   * The index of each name here is the value selectName returns and the mask bit the parser
   * clears, so this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mail_partners_promotional_offer",
      "mail_personalized_search", "mail_promotional_offer", "mail_group_promotional_offer",
      "mail_daily_recap", "mail_social_event", "allow_access_to_inbox_for_moderation")

  /**
   * Uses the boxed Boolean type so a JSON null can be read into a nullable field; one instance
   * serves all seven fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "mailPartnersPromotionalOffer")

  @Volatile
  private var constructor: Constructor<JsonOptin>? = null

  override fun fromJson(reader: JsonReader): JsonOptin {
    var mailPartnersPromotionalOffer: Boolean? = null
    var mailPersonalizedSearch: Boolean? = null
    var mailPromotionalOffer: Boolean? = null
    var mailGroupPromotionalOffer: Boolean? = null
    var mailDailyRecap: Boolean? = null
    var mailSocialEvent: Boolean? = null
    var allowAccessToInboxForModeration: Boolean? = null

    reader.beginObject()
    // Starts with all bits set. Each key found clears its own bit, so the set bits among the low
    // seven mark absent keys. A key given as JSON null still clears its bit, so the null replaces
    // any default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mailPartnersPromotionalOffer = booleanAdapter.fromJson(reader)
          // Index 0 clears bit 0, and each later branch clears the next bit up; for example, index
          // 6 clears 0x40.
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          mailPersonalizedSearch = booleanAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFD.toInt()
        }
        2 -> {
          mailPromotionalOffer = booleanAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
        3 -> {
          mailGroupPromotionalOffer = booleanAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFF7.toInt()
        }
        4 -> {
          mailDailyRecap = booleanAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFEF.toInt()
        }
        5 -> {
          mailSocialEvent = booleanAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFDF.toInt()
        }
        6 -> {
          allowAccessToInboxForModeration = booleanAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFBF.toInt()
        }
        -1 -> {
          // Unknown keys are skipped together with their values. A repeated known key overwrites
          // the earlier value, and its bit is already cleared.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 and clearing bits 0 to 6 gives 0xFFFFFF80, so every value came from the
    // JSON and no defaults are needed.
    if (mask == 0xFFFFFF80.toInt()) {
      return JsonOptin(
          mailPartnersPromotionalOffer,
          mailPersonalizedSearch,
          mailPromotionalOffer,
          mailGroupPromotionalOffer,
          mailDailyRecap,
          mailSocialEvent,
          allowAccessToInboxForModeration
      )
    } else {
      // Defaults path example: if only mail_daily_recap appeared, mask is 0xFFFFFFEF. The six set
      // low bits tell the constructor to use the declared defaults for the other parameters, and
      // the trailing null fills the marker parameter.
      val localConstructor: Constructor<JsonOptin> = this.constructor ?:
          JsonOptin::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      return localConstructor.newInstance(
          mailPartnersPromotionalOffer,
          mailPersonalizedSearch,
          mailPromotionalOffer,
          mailGroupPromotionalOffer,
          mailDailyRecap,
          mailSocialEvent,
          allowAccessToInboxForModeration,
          mask,
          null
      )
    }
  }

  /**
   * A null JsonOptin throws here instead of writing JSON null; callers that need null output must
   * wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: JsonOptin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mail_partners_promotional_offer")
    booleanAdapter.toJson(writer, value_.mailPartnersPromotionalOffer)
    writer.name("mail_personalized_search")
    booleanAdapter.toJson(writer, value_.mailPersonalizedSearch)
    writer.name("mail_promotional_offer")
    booleanAdapter.toJson(writer, value_.mailPromotionalOffer)
    writer.name("mail_group_promotional_offer")
    booleanAdapter.toJson(writer, value_.mailGroupPromotionalOffer)
    writer.name("mail_daily_recap")
    booleanAdapter.toJson(writer, value_.mailDailyRecap)
    writer.name("mail_social_event")
    booleanAdapter.toJson(writer, value_.mailSocialEvent)
    writer.name("allow_access_to_inbox_for_moderation")
    booleanAdapter.toJson(writer, value_.allowAccessToInboxForModeration)
    writer.endObject()
  }

  /**
   * The capacity of 31 is the exact length of GeneratedJsonAdapter(JsonOptin): 21 + 9 + 1
   * characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("JsonOptin").append(')')
    }
}
