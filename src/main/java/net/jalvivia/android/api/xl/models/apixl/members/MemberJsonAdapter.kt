/*
 * Converts between a member's JSON object and Member with Moshi, using per-type adapters fetched
 * once from the Moshi instance passed to the constructor. fromJson walks the object's keys and
 * matches each by index against the options table. It reads the value through that slot's adapter
 * and clears one bit of mask0 for each defaulted property it sees. When the object ends, it calls
 * Member's constructor directly if every defaulted property was read. Otherwise it calls a cached
 * reflective constructor that takes the mask, so unread properties keep Member's own defaults.
 * toJson writes all 27 keys back in the same order.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.similarities.Similarity
import net.jalvivia.android.api.xl.moshi.adapter.ArrayAsNull

class MemberJsonAdapter(moshi: Moshi) : JsonAdapter<Member>() {
  /**
   * The key order fixes the index selectName returns, so the when branches in fromJson must follow
   * it: index 0 is aboid and index 26 is should_display_nudge_to_init_layer. Inserting a key means
   * renumbering the branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aboid", "nickname", "age",
      "gender", "pictures", "online", "songs", "geo", "profile", "search", "last_connection_date",
      "announce", "links", "thematic_announces", "is_premium_display_only", "is_potentially_mutual",
      "is_mutual", "is_anonymous", "gentleman_badge", "interactions", "status",
      "deactivation_reason", "similarities", "is_photo_mandatory_eligible", "interests",
      "compatibility", "should_display_nudge_to_init_layer")

  /**
   * Used only for aboid, which is required, so both a null from this adapter and a missing key
   * fail the read.
   */
  private val aboIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aboId")

  /**
   * Shared by nickname and gender, and no null check follows its reads, so a JSON null is stored
   * as null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  private val ageAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "age")

  private val picturesAdapter: JsonAdapter<List<Picture>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Picture::class.java), emptySet(),
      "pictures")

  /**
   * Besides online, this one adapter also reads and writes is_premium_display_only,
   * is_potentially_mutual, is_mutual, is_photo_mandatory_eligible and
   * should_display_nudge_to_init_layer.
   */
  private val onlineAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isOnline")

  private val songsAdapter: JsonAdapter<Songs> = moshi.adapter(Songs::class.java, emptySet(),
      "songs")

  private val geoAdapter: JsonAdapter<Geo> = moshi.adapter(Geo::class.java, emptySet(), "geo")

  /**
   * The qualifier annotations are read back from this field by the name string, so ArrayAsNull
   * must stay on the field and the string must match the field's name. Moshi then supplies the
   * Profile adapter registered for that qualifier.
   */
  @field:ArrayAsNull
  private val nullableProfileAtArrayAsNullAdapter: JsonAdapter<Profile?> =
      moshi.adapter(Profile::class.java,
      Types.getFieldJsonQualifierAnnotations(MemberJsonAdapter::class.java,
      "nullableProfileAtArrayAsNullAdapter"), "profile")

  /**
   * Built the same way as the profile adapter, with the qualifiers looked up on this field by its
   * name.
   */
  @field:ArrayAsNull
  private val nullableSearchAtArrayAsNullAdapter: JsonAdapter<Search?> =
      moshi.adapter(Search::class.java,
      Types.getFieldJsonQualifierAnnotations(MemberJsonAdapter::class.java,
      "nullableSearchAtArrayAsNullAdapter"), "search")

  private val lastConnectionDateAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "lastConnectionDate")

  private val announceAdapter: JsonAdapter<Announce> = moshi.adapter(Announce::class.java,
      emptySet(), "announce")

  private val linksAdapter: JsonAdapter<MemberLinks> = moshi.adapter(MemberLinks::class.java,
      emptySet(), "links")

  private val thematicAnnouncesAdapter: JsonAdapter<List<JsonThematicAnnounce>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, JsonThematicAnnounce::class.java),
      emptySet(), "thematicAnnounces")

  /**
   * A boxed Boolean, so unlike the reads through onlineAdapter, is_anonymous gets no null check
   * and may be null.
   */
  private val isAnonymousAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAnonymous")

  private val badgeAdapter: JsonAdapter<GentlemanBadge> = moshi.adapter(GentlemanBadge::class.java,
      emptySet(), "badge")

  private val interactionsAdapter: JsonAdapter<List<Interaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Interaction::class.java),
      emptySet(), "interactions")

  private val memberStatusAdapter: JsonAdapter<MemberStatus2> =
      moshi.adapter(MemberStatus2::class.java, emptySet(), "memberStatus")

  private val deactivationReasonAdapter: JsonAdapter<DeactivationReason> =
      moshi.adapter(DeactivationReason::class.java, emptySet(), "deactivationReason")

  private val similaritiesAdapter: JsonAdapter<List<Similarity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Similarity::class.java),
      emptySet(), "similarities")

  /**
   * Fed from the JSON key "interests", not "callBadges".
   */
  private val callInterestsAdapter: JsonAdapter<List<CallBadge>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CallBadge::class.java),
      	emptySet(), "callBadges")

  private val compatibilityAdapter: JsonAdapter<JsonCompatibility?> =
      moshi.adapter(JsonCompatibility::class.java, emptySet(), "compatibility")

  @Volatile
  private var cachedConstructor: Constructor<Member>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Member").append(')') }

  override fun fromJson(reader: JsonReader): Member {
    var aboId: String? = null
    var nickname: String? = null
    // Locals start as placeholders (0, false or null). When a key is missing, its mask bit stays
    // set and the defaults constructor ignores the placeholder in favour of Member's own default.
    var age: Int? = 0
    var gender: String? = null
    var pictures: List<Picture>? = null
    var isOnline: Boolean? = false
    var songs: Songs? = null
    var geo: Geo? = null
    var profile: Profile? = null
    var search: Search? = null
    var lastConnectionDate: OffsetDateTime? = null
    var announce: Announce? = null
    var links: MemberLinks? = null
    var thematicAnnounces: List<JsonThematicAnnounce>? = null
    var isPremiumDisplayOnly: Boolean? = false
    var isPotentiallyMutual: Boolean? = false
    var isMutual: Boolean? = false
    var isAnonymous: Boolean? = null
    var badge: GentlemanBadge? = null
    var interactions: List<Interaction>? = null
    var memberStatus: MemberStatus2? = null
    var deactivationReason: DeactivationReason? = null
    var similarities: List<Similarity>? = null
    var isPhotoMandatoryEligible: Boolean? = false
    var callBadges: List<CallBadge>? = null
    var compatibility: JsonCompatibility? = null
    var shouldDisplayNudgeToInitLayer: Boolean? = false
    // mask0 starts with all 32 bits set, and reading the key for parameter i clears bit i. Bit 0
    // (aboId) is never cleared and bits 27 to 31 belong to no parameter, which is why the value
    // after a full read is 0xf8000001.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and its last value wins; clearing the same bit twice changes
      // nothing.
      when (reader.selectName(options)) {
        0 -> {
          aboId = aboIdAdapter.fromJson(reader)
          // aboid gets no mask bit. A JSON null fails here, and an absent key fails with
          // missingProperty when the Member is built.
          if (aboId == null) {
            throw Util.unexpectedNull("aboId", "aboid", reader)
          }
        }
        // Each branch clears the bit equal to its index. For example, index 13
        // (thematic_announces) ANDs with 0xffffdfff, which clears bit 13.
        1 -> {
          nickname = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          age = ageAdapter.fromJson(reader)
          // age and the Boolean flags reject null even though they have defaults: the key may be
          // left out, but it may not carry null.
          if (age == null) {
            throw Util.unexpectedNull("age", "age", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          gender = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pictures = picturesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isOnline = onlineAdapter.fromJson(reader)
          if (isOnline == null) {
            throw Util.unexpectedNull("isOnline", "online", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          songs = songsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          geo = geoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // Whatever the qualified adapter returns, including null, is stored and marks profile as
          // read; search below works the same way.
          profile = nullableProfileAtArrayAsNullAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          search = nullableSearchAtArrayAsNullAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          lastConnectionDate = lastConnectionDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          announce = announceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          links = linksAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          thematicAnnounces = thematicAnnouncesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          isPremiumDisplayOnly = onlineAdapter.fromJson(reader)
          if (isPremiumDisplayOnly == null) {
            throw Util.unexpectedNull("isPremiumDisplayOnly", "is_premium_display_only", reader)
          }
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          isPotentiallyMutual = onlineAdapter.fromJson(reader)
          if (isPotentiallyMutual == null) {
            throw Util.unexpectedNull("isPotentiallyMutual", "is_potentially_mutual", reader)
          }
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          isMutual = onlineAdapter.fromJson(reader)
          if (isMutual == null) {
            throw Util.unexpectedNull("isMutual", "is_mutual", reader)
          }
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          isAnonymous = isAnonymousAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          badge = badgeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          interactions = interactionsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          memberStatus = memberStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          deactivationReason = deactivationReasonAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          similarities = similaritiesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          isPhotoMandatoryEligible = onlineAdapter.fromJson(reader)
          if (isPhotoMandatoryEligible == null) {
            throw Util.unexpectedNull("isPhotoMandatoryEligible", "is_photo_mandatory_eligible",
                reader)
          }
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          callBadges = callInterestsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          compatibility = compatibilityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          shouldDisplayNudgeToInitLayer = onlineAdapter.fromJson(reader)
          if (shouldDisplayNudgeToInitLayer == null) {
            throw Util.unexpectedNull("should_display_nudge_to_init_layer",
                "should_display_nudge_to_init_layer", reader)
          }
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop the unknown key and its whole value, nested content
          // included, so the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so a reader inside an enclosing array or object can go on to its
    // next element.
    reader.endObject()
    // Example: a body with all 27 keys clears bits 1 to 26, leaving 0xf8000001, and takes this
    // direct call. If age is missing, bit 2 stays set, mask0 is 0xf8000005 and the reflective path
    // runs instead. The !! calls below cannot fail here, because each of those values was set and
    // null-checked when read.
    if (mask0 == 0xf8000001.toInt()) {
      // All parameters with defaults are set
      @Suppress("UNCHECKED_CAST")
      return Member(
          aboId = aboId ?: throw Util.missingProperty("aboId", "aboid", reader),
          nickname = nickname,
          age = age!!,
          gender = gender,
          pictures = pictures,
          isOnline = isOnline!!,
          songs = songs,
          geo = geo,
          profile = profile,
          search = search,
          lastConnectionDate = lastConnectionDate,
          announce = announce,
          links = links,
          thematicAnnounces = thematicAnnounces,
          isPremiumDisplayOnly = isPremiumDisplayOnly!!,
          isPotentiallyMutual = isPotentiallyMutual!!,
          isMutual = isMutual!!,
          isAnonymous = isAnonymous,
          badge = badge,
          interactions = interactions,
          memberStatus = memberStatus,
          deactivationReason = deactivationReason,
          similarities = similarities,
          isPhotoMandatoryEligible = isPhotoMandatoryEligible!!,
          callBadges = callBadges,
          compatibility = compatibility,
          shouldDisplayNudgeToInitLayer = shouldDisplayNudgeToInitLayer!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Member> = this.cachedConstructor ?:
        Member::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, String::class.java,
        List::class.java, Boolean::class.javaPrimitiveType, Songs::class.java, Geo::class.java,
        Profile::class.java, Search::class.java, OffsetDateTime::class.java, Announce::class.java,
        MemberLinks::class.java, List::class.java, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaObjectType, GentlemanBadge::class.java, List::class.java,
        MemberStatus2::class.java, DeactivationReason::class.java, List::class.java,
        Boolean::class.javaPrimitiveType, List::class.java, JsonCompatibility::class.java,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also{
          // Caches the constructor so later reads skip getDeclaredConstructor. The type list above
          // must match Member's constructor parameters in order, followed by the Int mask and the
          // DefaultConstructorMarker; otherwise the lookup throws. Adding, removing or reordering
          // a Member property means changing this list, options, the branches and the full-read
          // mask together.
          this.cachedConstructor = it }
    // Arguments follow the looked-up parameter order. Then comes mask0, where each still-set bit
    // makes Kotlin use that property's default, and null for the marker parameter.
    return localConstructor.newInstance(
        aboId ?: throw Util.missingProperty("aboId", "aboid", reader),
        nickname,
        age,
        gender,
        pictures,
        isOnline,
        songs,
        geo,
        profile,
        search,
        lastConnectionDate,
        announce,
        links,
        thematicAnnounces,
        isPremiumDisplayOnly,
        isPotentiallyMutual,
        isMutual,
        isAnonymous,
        badge,
        interactions,
        memberStatus,
        deactivationReason,
        similarities,
        isPhotoMandatoryEligible,
        callBadges,
        compatibility,
        shouldDisplayNudgeToInitLayer,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Member?) {
    // A null Member is refused rather than written as JSON null, so nullable slots need this
    // adapter wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in options order, each through the same adapter fromJson reads it with. With
    // Moshi's default writer settings, a null value is left out along with its key. A property
    // written as null therefore comes back through fromJson as missing and takes Member's default,
    // not null.
    writer.beginObject()
    writer.name("aboid")
    aboIdAdapter.toJson(writer, value.aboId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("age")
    ageAdapter.toJson(writer, value.age)
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("pictures")
    picturesAdapter.toJson(writer, value.pictures)
    writer.name("online")
    onlineAdapter.toJson(writer, value.isOnline)
    writer.name("songs")
    songsAdapter.toJson(writer, value.songs)
    writer.name("geo")
    geoAdapter.toJson(writer, value.geo)
    writer.name("profile")
    // profile and search are written through the same qualified adapters used for reading, so the
    // qualifier's adapter also decides their output.
    nullableProfileAtArrayAsNullAdapter.toJson(writer, value.profile)
    writer.name("search")
    nullableSearchAtArrayAsNullAdapter.toJson(writer, value.search)
    writer.name("last_connection_date")
    lastConnectionDateAdapter.toJson(writer, value.lastConnectionDate)
    writer.name("announce")
    announceAdapter.toJson(writer, value.announce)
    writer.name("links")
    linksAdapter.toJson(writer, value.links)
    writer.name("thematic_announces")
    thematicAnnouncesAdapter.toJson(writer, value.thematicAnnounces)
    writer.name("is_premium_display_only")
    onlineAdapter.toJson(writer, value.isPremiumDisplayOnly)
    writer.name("is_potentially_mutual")
    onlineAdapter.toJson(writer, value.isPotentiallyMutual)
    writer.name("is_mutual")
    onlineAdapter.toJson(writer, value.isMutual)
    writer.name("is_anonymous")
    isAnonymousAdapter.toJson(writer, value.isAnonymous)
    writer.name("gentleman_badge")
    badgeAdapter.toJson(writer, value.badge)
    writer.name("interactions")
    interactionsAdapter.toJson(writer, value.interactions)
    writer.name("status")
    memberStatusAdapter.toJson(writer, value.memberStatus)
    writer.name("deactivation_reason")
    deactivationReasonAdapter.toJson(writer, value.deactivationReason)
    writer.name("similarities")
    similaritiesAdapter.toJson(writer, value.similarities)
    writer.name("is_photo_mandatory_eligible")
    onlineAdapter.toJson(writer, value.isPhotoMandatoryEligible)
    // callBadges goes out under "interests", matching the key fromJson reads.
    writer.name("interests")
    callInterestsAdapter.toJson(writer, value.callBadges)
    writer.name("compatibility")
    compatibilityAdapter.toJson(writer, value.compatibility)
    writer.name("should_display_nudge_to_init_layer")
    onlineAdapter.toJson(writer, value.shouldDisplayNudgeToInitLayer)
    writer.endObject()
  }
}
