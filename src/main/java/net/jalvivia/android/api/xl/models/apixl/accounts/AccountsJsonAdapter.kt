/*
 * Reads and writes Accounts JSON for Moshi, handing each of the four keys to a nested adapter
 * taken from the Moshi instance at construction. fromJson records in a bit mask which keys
 * appeared. It then builds the object through the normal constructor, or through Kotlin's
 * synthetic default-argument constructor when any key was missing. That constructor is found by
 * reflection and cached. toJson writes all four keys in a fixed order.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.jalvivia.android.api.xl.models.apixl.members.put.MutableMember

internal class AccountsJsonAdapter(moshi: Moshi) : JsonAdapter<Accounts>() {
  @Volatile
  private var constructorRef: Constructor<Accounts>? = null

  /**
   * The name order fixes the indexes selectName returns: 0 accounts, 1 members, 2 metas, 3
   * blackbox.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accounts", "members", "metas", "blackbox")

  private val accountAdapter: JsonAdapter<Account> = moshi.adapter(Account::class.java, emptySet(), "account")

  private val memberAdapter: JsonAdapter<MutableMember> = moshi.adapter(MutableMember::class.java, emptySet(), "member")

  private val metasAdapter: JsonAdapter<Metas> = moshi.adapter(Metas::class.java, emptySet(), "metas")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "blackbox")

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Accounts").append(')')
  }

  override fun fromJson(reader: JsonReader): Accounts {
    reader.beginObject()
    var accounts: Account? = null
    var members: MutableMember? = null
    var metas: Metas? = null
    var blackbox: String? = null
    // Starts with every bit set; clearing bit n marks that the key at index n was read, so bits
    // still set later mean the declared default must apply.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accounts = accountAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          members = memberAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          metas = metasAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          blackbox = stringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with the low four bits cleared, meaning all keys were present; if only blackbox is
    // missing, the mask ends at -8 and the else branch runs.
    if (mask == -16) {
      return Accounts(
        account = accounts,
        member = members,
        metas = metas,
        blackbox = blackbox
      )
    } else {
      // The synthetic constructor takes the mask and a marker and uses the declared default for
      // each set bit; every default in Accounts is null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Accounts> = constructorRef ?:
          Accounts::class.java.getDeclaredConstructor(Account::class.java, MutableMember::class.java,
          Metas::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return localConstructor.newInstance(
        accounts,
        members,
        metas,
        blackbox,
        mask,
        /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Accounts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written in this order whatever their values are.
    writer.beginObject()
    writer.name("accounts")
    accountAdapter.toJson(writer, value.account)
    writer.name("members")
    memberAdapter.toJson(writer, value.member)
    writer.name("metas")
    metasAdapter.toJson(writer, value.metas)
    writer.name("blackbox")
    stringAdapter.toJson(writer, value.blackbox)
    writer.endObject()
  }
}
