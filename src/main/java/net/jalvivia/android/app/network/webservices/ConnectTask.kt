/*
 * Fetches the signed-in member's data on a background thread, turns it into analytics dimensions
 * and tracker variables, then reports success or failure on the main thread. The companion start
 * builds the task with a Clock from the registry and executes it. doInBackground fills member,
 * subscription, abTests and the succeeded flag, which sendUserProperties, sendTrackingProperties
 * and onPostExecute then read. Tracking is sent whether or not the calls succeeded, using whatever
 * fields were filled before any failure.
 */
package net.jalvivia.android.app.network.webservices

import android.os.AsyncTask
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.accounts.me.abtests.JsonAbTest
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.subscription.JsonSubscription
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.ConfigurationService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.connection.ConnectionTask
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.SolrarenTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.tracker.PushTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

@Suppress("DEPRECATION")
class ConnectTask private constructor(
  private val successListener: ConnectionTask.OnSuccessListener,
  private val errorListener: ConnectionTask.ErrorListener,
  private val clock: Clock
) : AsyncTask<Void, Void, Void?>() {

  private val accountService: AccountService
  private val memberService: ConfigurationService
  private val subscriptionService: EligibilityService
  private val membersService: MembersService
  private val remoteConfig: RemoteConfig
  private val userTracker: AppTracker
  private val appTracker: SolrarenTracker
  private val performanceTracker: PerformanceMonitor
  private val analyticsUser: PushTracker

  /**
   * Stays true only when the members response was successful and no call threw XlException; later
   * responses that are unsuccessful without throwing leave it unchanged.
   */
  private var succeeded = true

  private var member: Member? = null
  private var subscription: JsonSubscription? = null
  private var abTests: List<JsonAbTest>? = null

  /**
   * Every service and tracker is resolved once from the dependency registry at construction, so
   * the registry must already hold them when start is called.
   */
  init {
    val dependencyRegistry: Provider = DependencyRegistry
    val serviceFactory =
      dependencyRegistry.get(ServiceFactory::class.java)
    accountService = serviceFactory.get(AccountService::class.java)
    memberService = serviceFactory.get(ConfigurationService::class.java)
    subscriptionService = serviceFactory.get(EligibilityService::class.java)
    membersService = serviceFactory.get(MembersService::class.java)
    remoteConfig = dependencyRegistry.get(RemoteConfig::class.java)
    userTracker = dependencyRegistry.get(AppTracker::class.java)
    appTracker = dependencyRegistry.get(SolrarenTracker::class.java)
    performanceTracker = dependencyRegistry.get(PerformanceMonitor::class.java)
    analyticsUser = dependencyRegistry.get(PushTracker::class.java)
  }

  @Deprecated("Deprecated in Java")
  override fun doInBackground(vararg voids: Void): Void? {
    // The trace spans the network calls and both tracking sends, so its duration includes the
    // tracking work.
    val apiTrace = performanceTracker.newTrace("connect_task")
    apiTrace.start()

    try {
      val memberResponse = membersService.getMembers()
      succeeded = memberResponse.isSuccessful

      // A response with no body leaves member null, which skips all member-based tracking below.
      member = memberResponse.body?.member

      subscriptionService.getCatalog()
      subscription = accountService.getSubscription().body
        ?.subscription
      abTests = accountService.getAbTests().body
        ?.abtests
      accountService.getMeAccount()
    } catch (e: XlException) {
      Timber.e(e)
      succeeded = false
    }
    sendUserProperties()
    sendTrackingProperties()
    apiTrace.stop()
    return null
  }

  /**
   * Single yields its id's id, Multi the id of its first entry or null when empty, and Range
   * always null.
   */
  private fun extractFirstId(item: JsonMutableProfileItem): Int? = when (item) {
    is JsonMutableProfileItem.Single -> item.id?.id
    is JsonMutableProfileItem.Multi -> item.id.firstOrNull()?.id
    is JsonMutableProfileItem.Range -> null
  }

  /**
   * True only when a pass exists, both dates are set, and now is strictly after the start and
   * strictly before the end; a missing date gives false.
   */
  private fun isPassActive(subscription: JsonSubscription, clock: Clock): Boolean =
    subscription.pass?.let { pass ->
      val now = OffsetDateTime.now(clock)
      (
        pass.endDate?.let { now.isBefore(it) } ?: false)
        .and(pass.startDate?.let { now.isAfter(it) } ?: false)
    } ?: false

  @Deprecated("Deprecated in Java")
  override fun onPostExecute(result: Void?) {
    super.onPostExecute(result)
    // Runs on the main thread after doInBackground; the abo id passed on is null if the member was
    // not loaded.
    if (succeeded) {
      analyticsUser.setAboId(member?.aboId)
      successListener.onSuccess()
    } else {
      errorListener.onError()
    }
  }

  /**
   * Entries with a null key or value are skipped rather than stored, and the value is stored as
   * its toString.
   */
  private fun putIfNotNull(map: MutableMap<String, String>, key: String?, value: Any?) {
    if (key != null && value != null) {
      map[key] = value.toString()
    }
  }

  private fun sendUserProperties() {
    val properties = HashMap<String, String>()

    member?.let { member ->
      putIfNotNull(properties, "user_aboId", md5("aboId:" + member.aboId))
      putIfNotNull(properties, "user_age", member.age)

      // Gender and the two profile items are only sent when the member has a profile.
      member.profile?.let { profile ->
        putIfNotNull(properties, "user_gender", member.gender)
        putIfNotNull(properties, "user_maritalStatus", profile.getProfileItem("marital_status")?.let { extractFirstId(it) })
        putIfNotNull(properties, "user_relationshipType", profile.getProfileItem("relation_type")?.let { extractFirstId(it) })
      }

      putIfNotNull(properties, "user_photoStatus", if (!member.pictures.isNullOrEmpty()) "YES" else "NO")
    }

    // Always set: SUB when a subscription exists with an active pass, otherwise REG, including
    // when loading failed.
    putIfNotNull(
      properties,
      "user_type",
      subscription?.takeIf { isPassActive(it, clock) }?.let { "SUB" } ?: "REG"
    )

    userTracker.trackDimensions(properties)
  }

  private fun sendTrackingProperties() {
    // ---------------------------
    // age & gender
    member?.let {
      // Age is sent as a bucket label from ageRange, and a null gender is sent as X.
      appTracker.setVariable("age", ageRange(it.age))
      appTracker.setVariable("gender", it.gender ?: "X")
    }

    // ---------------------------
    // A/B tests
    abTests?.forEach { appTracker.setVariable("abtest_${it.id}", it.groupId.toString()) }

    // ---------------------------
    // country, lang
    remoteConfig.forNamespace("defaults").getString("default_locale")?.let { it ->
      it.split("_")
        .takeIf { it.size >= 2 }
        ?.let {
          // A locale such as fr_FR sets language fr and country FR; a value with no underscore
          // sets neither, and parts past the second are ignored.
          appTracker.setVariable("language", it[0])
          appTracker.setVariable("country", it[1])
        }
    }
  }

  /**
   * Ranges are inclusive: 26 gives 25-27, 70 or more gives 70+, and anything below 18, including
   * zero or negative, gives underage.
   */
  @Suppress("MagicNumber")
  private fun ageRange(age: Int) = when (age) {
    in 18..24 -> "18-24"
    in 25..27 -> "25-27"
    in 28..29 -> "28-29"
    in 30..34 -> "30-34"
    in 35..39 -> "35-39"
    in 40..44 -> "40-44"
    in 45..49 -> "45-49"
    in 50..54 -> "50-54"
    in 55..59 -> "55-59"
    in 60..64 -> "60-64"
    in 65..69 -> "65-69"
    else -> if (age >= 70) {
      "70+"
    } else {
      "underage"
    }
  }

  companion object {

    @JvmStatic
    fun start(successListener: ConnectionTask.OnSuccessListener, errorListener: ConnectionTask.ErrorListener) {
      // A new task is created on each call, as an AsyncTask instance can only be executed once.
      ConnectTask(successListener, errorListener, DependencyRegistry.get(Clock::class.java)).execute()
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, 32 characters for the 16-byte digest, or
     * an empty string when MD5 is unavailable.
     */
    fun md5(textToEncrypt: String): String {
      try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(textToEncrypt.toByteArray(charset("utf-8")))
        val messageDigest = digest.digest()
        val hexString = StringBuilder()
        // Masking with 0xFF turns the signed byte into 0 to 255; each is written as two hex digits.
        for (aMessageDigest in messageDigest) hexString.append("%02x".format(0xFF and aMessageDigest.toInt()))
        return hexString.toString()
      } catch (e: NoSuchAlgorithmException) {
        Timber.w(e)
      }
      return ""
    }
  }
}
