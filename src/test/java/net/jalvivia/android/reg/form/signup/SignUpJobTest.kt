package net.jalvivia.android.reg.form.signup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.R
import net.jalvivia.android.atPhoneSize
import net.jalvivia.android.tap
import net.jalvivia.android.bottomnavigationview.BottomNavigationFragment
import net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.me.MeFragment
import net.jalvivia.android.reg.form.RegFormFragment
import net.jalvivia.android.reg.form.birthdate.BirthdateFragment
import net.jalvivia.android.reg.form.cgu.CguFragment
import net.jalvivia.android.reg.form.email.EmailFragment
import net.jalvivia.android.reg.form.kvk.KvkFragment
import net.jalvivia.android.reg.form.location.LocationFragment
import net.jalvivia.android.reg.form.name.NicknameFragment
import net.jalvivia.android.reg.form.optins.OptinsFragment
import net.jalvivia.android.reg.form.password.PasswordRegformFragment
import net.jalvivia.android.search.AlgoliaSearchActivity
import net.jalvivia.android.unlogged.UnloggedActivity
import net.jalvivia.android.unlogged.home.LandingFragment
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService
import net.jalvivia.android.reg.form.RegformViewData
import net.jalvivia.android.reg.form.signup.presenter.SignUpViewState
import net.jalvivia.android.tracker.ClearableTracker
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.android.tracker.UserProfileTracker
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Registration against the stand-in: its last step's sign-up chain as the unlogged screens wire it, and the whole form walked from the landing. */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aNewAccountIsCreatedAndSignedInAndATakenEmailIsReported() {
        // Clears the registry's cached instances through its private instances field, so each get
        // below builds a fresh object and nothing cached before this test is reused.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val services = DependencyRegistry.get<ServiceFactory>()
        val locator = DependencyRegistry.get<ServiceLocator>()
        // Unconfined starts the sign-up coroutine on the test thread instead of a background pool.
        val module = SignUpModule(
            services.get(AccountService::class.java), services.get(AuthService::class.java),
            DependencyRegistry.get<DeviceFingerprintService>(), DependencyRegistry.get<TrackerPreferences>(),
            DependencyRegistry.get<FacebookTracker>(), locator.get(ClearableTracker::class.java),
            locator.get(UserProfileTracker::class.java), DependencyRegistry.get<CredentialStorage>(), config, Dispatchers.Unconfined
        )
        // The same form is sent twice, so the second attempt meets the email that the first one
        // registered.
        val form = RegformViewData("bob@example.test", "Bob", "bob-secret-1", "place-1", "1990-05-01", "M", "F", false, true, false)

        module.viewModel.createAccount(form)
        // awaitValue idles the main looper until the LiveData holds a non-null state.
        assertEquals(SignUpViewState.Success, module.viewModel.liveData.awaitValue())
        assertEquals("bob@example.test", DependencyRegistry.get<CredentialStorage>().loadCredential()!!.identifier)
        assertTrue(DependencyRegistry.get<TrackerPreferences>().isRegistered == true)
        // the new account signs in with its password
        assertTrue(services.get(AuthService::class.java).login("bob@example.test", "bob-secret-1", null).isSuccessful)

        module.viewModel.createAccount(form)
        // Passing Success as previous makes the wait skip the state left over from the first run
        // and return only a newly posted one.
        assertEquals(SignUpViewState.EmailAlreadyTakenError("bob@example.test"), module.viewModel.liveData.awaitValue(SignUpViewState.Success))
    }

    /**
     * From the landing, a man looking for a woman answers by tapping the labelled chips; the last step's button stays
     * off until the required boxes are ticked; the account is sent with his answers and his Me tab shows his profile.
     */
    @Test
    fun fromTheLandingTheFormSendsTheAnswersGivenAndTheNewMembersMeTabLoads() {
        // The register screen comes back with its form already showing, so the first step is the
        // KVK chips.
        val register = openRegisterForm().get()
        val app = RuntimeEnvironment.getApplication()
        val form = register.supportFragmentManager.findFragmentByTag("unlogged/register") as RegFormFragment
        // The form places each step fragment in step_container of its child fragment manager, and
        // step() reads whichever step is current.
        fun step() = form.childFragmentManager.findFragmentById(R.id.step_container)
        // Finds a chip by its displayed label; single fails if no chip or more than one chip
        // carries that label.
        fun ChipGroup.tap(label: Int) = children.single { (it as TextView).text == app.getString(label) }.performClick()

        val kvk = (step() as KvkFragment).getBinding()
        kvk.secondChipGroup.tap(R.string.regform_chip_woman)
        kvk.firstChipGroup.tap(R.string.regform_chip_man)
        kvk.fab.performClick()
        // With stepping, each pass moves the looper clock on by 100 ms, which the delayed step
        // transitions need before the next step appears.
        awaitUntil(stepping = true) { step() is BirthdateFragment }
        val birthdate = (step() as BirthdateFragment).getBinding().validationLayout
        // An under-age date gets the form's own answer, naming the brand's minimum age, and the step stays.
        val tooYoung = app.getString(R.string.birthdate_too_young, app.resources.getInteger(R.integer.brand_min_age))
        birthdate.run { getEditText().setText("01/01/2015"); getNextStep().performClick() }
        // findViewsWithText fills the list with views whose text contains the message, so a
        // non-empty list means the under-age answer is shown.
        awaitUntil(stepping = true) { ArrayList<View>().also { birthdate.findViewsWithText(it, tooYoung, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        assertTrue(step() is BirthdateFragment)
        birthdate.run { getEditText().setText("15/06/1990"); getNextStep().performClick() }
        awaitUntil(stepping = true) { step() is LocationFragment }
        val location = (step() as LocationFragment).getBinding()
        location.inputField.performClick()
        // Tapping the field starts a picker for a result; the shadow records that intent instead
        // of launching it.
        val pick = shadowOf(register).nextStartedActivityForResult
        // Resolving the recorded intent through the package manager checks that it lands on
        // AlgoliaSearchActivity, whatever form the intent takes.
        assertEquals(AlgoliaSearchActivity::class.java.name, app.packageManager.resolveActivity(pick.intent, 0)!!.activityInfo.name)
        // The picker is built by hand from a copy of the recorded intent, because Robolectric only
        // records the launch.
        val picker = Robolectric.buildActivity(AlgoliaSearchActivity::class.java, Intent(pick.intent)).setup().get()
        picker.findViewById<EditText>(R.id.searchEditText).setText("lyo")
        val places = picker.findViewById<RecyclerView>(R.id.cityRecyclerView)
        // After "lyo" is typed, the wait ends once the list shows exactly one place.
        awaitUntil(stepping = true) { places.adapter?.itemCount == 1 }
        // No window lays this list out, so it is measured and laid out at 1080×1920 by hand; only
        // then does position 0 have a view holder to click.
        places.measure(0, 0); places.layout(0, 0, 1080, 1920)
        places.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The picker's result intent is handed back to the register activity as if the picker had
        // finished with RESULT_OK.
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        location.actionButton.performClick()
        awaitUntil(stepping = true) { step() is NicknameFragment }
        (step() as NicknameFragment).getBinding().validationLayout.run { getEditText().setText("Bob"); getNextStep().performClick() }
        awaitUntil(stepping = true) { step() is EmailFragment }
        (step() as EmailFragment).getBinding().validationLayout.run { getEditText().setText("bob@example.test"); getNextStep().performClick() }
        awaitUntil(stepping = true) { step() is PasswordRegformFragment }
        // The top bubble names the email given; the password question follows it.
        (step() as PasswordRegformFragment).getBinding().header.run { assertEquals(app.getString(R.string.password_intro) + "bob@example.test", ((getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString()) }
        (step() as PasswordRegformFragment).getBinding().run { editText.setText("Bob-secret-1"); submitButton.performClick() }
        awaitUntil(stepping = true) { step() is OptinsFragment }
        (step() as OptinsFragment).getBinding().run { assertFalse(fab.isShown); chipGroup.tap(R.string.regform_chip_yes); fab.performClick() }
        awaitUntil(stepping = true) { step() is CguFragment }

        // With nothing ticked the button is off; each required box is ticked through the text that labels it.
        val cgu = (step() as CguFragment).getBinding()
        assertFalse(cgu.submitButton.isEnabled)
        // Clicks the checkbox whose labelFor text view shows the given string; the lookup fails
        // unless exactly one matching view names a box.
        fun tick(text: Int) = cgu.root.findViewById<CheckBox>(cgu.root.labelled(app.getString(text))).performClick()
        tick(R.string.cgu_sensitive_data_pattern)
        tick(R.string.cgu_terms_pattern)
        cgu.submitButton.performClick()
        // The last step ends by finishing the register activity, so isFinishing marks the sign-up
        // as done.
        awaitUntil(stepping = true) { register.isFinishing }
        // Exactly one POST to /accounts must be recorded. Its body buffer is cloned before
        // reading, because readUtf8 consumes the buffer it reads.
        val sent = JSONObject(standIn.requests().single { it.method == "POST" && it.requestUrl!!.encodedPath == "/accounts" }.body.clone().readUtf8())
        // The gender comes from the Man chip in the first group and the search from the Woman chip
        // in the second group.
        assertEquals(listOf("M", "F"), sent.getJSONObject("members").run { listOf(getJSONObject("profile").getString("gender"), getJSONObject("search").getString("search")) })
        // Signed up and in: the new account's credential is kept.
        assertEquals("bob@example.test", DependencyRegistry.get<CredentialStorage>().loadCredential()!!.identifier)

        // The app opens on its home; the Me tab shows the new member's profile.
        val started = generateSequence { shadowOf(register).nextStartedActivity }.toList()
        // generateSequence stops at the first null, so started holds every intent the register
        // activity launched, and home is the one for /discover.
        val home = started.first { it.data?.path == "/discover" }
        // Latest first: the profile editing opens on top of the home, which starts a fresh task, so neither is cleared.
        val freshTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking the flags with freshTask keeps only those two bits: none for the profile
        // editing, and both for the home.
        assertEquals(listOf("/manage-calls-badges" to 0, "/discover" to freshTask), started.take(2).map { it.data?.path to (it.flags and freshTask) })
        // MainActivity is built from the recorded home intent, as the app would open it after
        // sign-up.
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup()
        val barFragment = main.get().supportFragmentManager.findFragmentByTag("bottom_navigation_bar") as BottomNavigationFragment
        // The bar is ready to use once it has built all six tabs.
        awaitUntil { (barFragment.view as TextBottomNavigationBar?)?.tabs?.size() == 6 }
        (barFragment.view as TextBottomNavigationBar).tabs.get(4).container.performClick()
        // The click on the tab at index 4 starts an intent, which is fed back to the same activity
        // through newIntent.
        main.newIntent(shadowOf(main.get()).nextStartedActivity)
        awaitUntil { (main.get().supportFragmentManager.findFragmentByTag("manage") as MeFragment?)?.view != null }
        val me = (main.get().supportFragmentManager.findFragmentByTag("manage") as MeFragment).getBinding()
        // The flipper starts on child 0. The wait ends when it moves, and the next assertion
        // requires child 1.
        awaitUntil { me.content.flipper.displayedChild != 0 }
        assertEquals(1, me.content.flipper.displayedChild)
        assertEquals("Bob", me.content.header.nickname.text.toString())
        // The expected age is counted as whole years from the date typed to today, so the
        // assertion stays correct as time passes.
        assertEquals("${java.time.Period.between(java.time.LocalDate.of(1990, 6, 15), java.time.LocalDate.now()).years}, Lyon", me.content.header.ageCity.text.toString())
    }

    /**
     * Sent to the background on the birthdate step and back, the form still reads the date then typed: its button turns
     * on and a tap moves on. The bar shows the second of the eight steps.
     */
    @Test
    fun aDateTypedAfterTheAppComesBackTurnsTheBirthdateButtonOn() {
        // The controller is kept instead of its activity, so the test can drive the activity's
        // lifecycle below.
        val register = openRegisterForm()
        val app = RuntimeEnvironment.getApplication()
        val form = register.get().supportFragmentManager.findFragmentByTag("unlogged/register") as RegFormFragment
        fun step() = form.childFragmentManager.findFragmentById(R.id.step_container)
        val kvk = (step() as KvkFragment).getBinding()
        kvk.secondChipGroup.children.single { (it as TextView).text == app.getString(R.string.regform_chip_woman) }.performClick()
        kvk.firstChipGroup.children.single { (it as TextView).text == app.getString(R.string.regform_chip_man) }.performClick()
        kvk.fab.performClick()
        awaitUntil(stepping = true) { step() is BirthdateFragment }
        assertEquals(2 to 8, form.getBinding().progressBar.run { progress to max })

        // Sends the register activity through pause and stop and back again, as when the app goes
        // to the background and returns.
        register.pause().stop().start().resume()
        val birthdate = (step() as BirthdateFragment).getBinding().validationLayout
        birthdate.getEditText().setText("15/06/1990")
        // The button is read right after setText with no looper idle, so it must turn on
        // synchronously from the text change.
        assertTrue(birthdate.getNextStep().isEnabled)
        atPhoneSize(birthdate)
        tap(birthdate.getNextStep())
        awaitUntil(stepping = true) { step() is LocationFragment }
    }

    /** Starts the app from the launcher and taps Register on the landing: the register screen, once its form is shown. */
    private fun openRegisterForm(): ActivityController<UnloggedActivity> {
        // Applies the same registry reset and config merge as the first test, before the splash is
        // launched.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val app = RuntimeEnvironment.getApplication()
        // Writes banner_shown to the onetrust_consent preferences before launch; commit writes
        // synchronously, so the flag is stored before the splash starts.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        // A launcher intent limited to the app's own package starts the splash.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        awaitUntil { splash.isFinishing }
        // The splash's started intent is only recorded, so it is replayed into a new
        // UnloggedActivity by hand.
        val landing = Robolectric.buildActivity(UnloggedActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        awaitUntil { landing.supportFragmentManager.findFragmentByTag("unlogged/home") != null }
        (landing.supportFragmentManager.findFragmentByTag("unlogged/home") as LandingFragment).getBinding().registerButton.performClick()
        // Likewise, the intent from the register tap is replayed into a second UnloggedActivity,
        // which holds the form.
        val register = Robolectric.buildActivity(UnloggedActivity::class.java, shadowOf(landing).nextStartedActivity).setup()
        awaitUntil { register.get().supportFragmentManager.findFragmentByTag("unlogged/register") != null }
        return register
    }

    /** The id of the box that the text view showing [text] labels. */
    private fun android.view.View.labelled(text: String): Int =
        java.util.ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }
            .map { it.labelFor }.single { it != android.view.View.NO_ID }

    /** Runs the main looper until [done]; [stepping]: its clock moves on too, for the form's delayed step changes. */
    private fun awaitUntil(stepping: Boolean = false, done: () -> Boolean) {
        // Makes at most 400 passes with a 50 ms sleep each, about 20 s of real time; with stepping
        // the looper clock also moves 400 × 100 ms = 40 s.
        repeat(400) {
            // idleFor runs everything posted within the next 100 ms of looper time, while idle
            // runs only what is already due.
            if (stepping) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) else shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        // Unlike the nickname test's helper, this one fails loudly on timeout.
        throw AssertionError("timed out")
    }

    /**
     * Idles the main looper up to 1000 times, 20 ms apart (about 20 s), and returns the first
     * value that is non-null and differs from previous. On timeout it returns the value it holds,
     * which may be null or previous, and the caller's assertion rejects it.
     */
    private fun <T> androidx.lifecycle.LiveData<T>.awaitValue(previous: T? = null): T? {
        repeat(1000) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            if (value != null && value != previous) return value
            Thread.sleep(20)
        }
        return value
    }
}
