/*
 * Maps JsonWriteRights to and from a JSON object with the keys "conversation_quota", "ecomodel",
 * "blocked" and "authorization", each handled by a Moshi adapter built once in the constructor.
 * Reading walks the object's keys in any order, stores each decoded value in a nullable local and
 * skips unknown keys. After the object closes it builds the model, and every key except
 * conversation_quota must have appeared. Writing emits all four keys in option-table order.
 */
package net.jalvivia.android.api.xl.models.apixl.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JsonWriteRightsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonWriteRights>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversation_quota", "ecomodel",
      "blocked", "authorization")

  /**
   * Declared with a nullable type so that a null result from parsing can be stored directly in the
   * optional field.
   */
  private val conversationQuotasAdapter: JsonAdapter<JsonConversationQuotas?> =
      moshi.adapter<JsonConversationQuotas>(JsonConversationQuotas::class.java, emptySet(),
      "conversationQuotas")

  private val ecoModelAdapter: JsonAdapter<JsonEcoModel> =
      moshi.adapter<JsonEcoModel>(JsonEcoModel::class.java, emptySet(), "ecomodel")

  /**
   * Types.newParameterizedType builds the List<String> type, so Moshi returns a collection adapter
   * whose elements go through its String adapter.
   */
  private val blockedAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "blocked")

  private val authorizationAdapter: JsonAdapter<JsonAuthorization> =
      moshi.adapter<JsonAuthorization>(JsonAuthorization::class.java, emptySet(), "authorization")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JsonWriteRights").append(')')
      }

  public override fun fromJson(reader: JsonReader): JsonWriteRights {
    var conversationQuotas: JsonConversationQuotas? = null
    var ecomodel: JsonEcoModel? = null
    var blocked: List<String>? = null
    var authorization: JsonAuthorization? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Unlike the other cases there is no null check, so both "conversation_quota": null and an
        // absent key leave conversationQuotas null.
        0 -> conversationQuotas = this.conversationQuotasAdapter.fromJson(reader)
        1 -> ecomodel = this.ecoModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ecomodel", "ecomodel", reader)
        2 -> blocked = this.blockedAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("blocked", "blocked", reader)
        3 -> authorization = this.authorizationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("authorization", "authorization", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"ecomodel": {...}, "blocked": [], "authorization": {...}} the result has
    // conversationQuotas = null and an empty blocked list. Leaving out blocked instead throws a
    // missing-property error.
    return JsonWriteRights(
        conversationQuotas = conversationQuotas,
        ecomodel = ecomodel ?: throw Util.missingProperty("ecomodel", "ecomodel", reader),
        blocked = blocked ?: throw Util.missingProperty("blocked", "blocked", reader),
        authorization = authorization ?: throw Util.missingProperty("authorization", "authorization", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: JsonWriteRights?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversation_quota")
    this.conversationQuotasAdapter.toJson(writer, value.conversationQuotas)
    writer.name("ecomodel")
    this.ecoModelAdapter.toJson(writer, value.ecomodel)
    writer.name("blocked")
    this.blockedAdapter.toJson(writer, value.blocked)
    writer.name("authorization")
    this.authorizationAdapter.toJson(writer, value.authorization)
    writer.endObject()
  }
}
