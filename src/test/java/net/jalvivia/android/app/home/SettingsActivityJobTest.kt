package net.jalvivia.android.app.home

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import net.jalvivia.android.R
import net.jalvivia.android.account.userinfo.UserInfoEditPresenter
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.app.screen.activities.settings.HomeSettingsFragment
import net.jalvivia.android.app.screen.activities.settings.PasswordSettingsFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.me.MeFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings host opened on the app's own account links, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var router: AppRouter

    @Before
    fun logIn() {
        // Emptying the registry's private instances map by reflection means objects cached by an
        // earlier test are not reused for the config, factory, token store and router fetched
        // below.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // The login goes straight to the server rather than through the UI; body!! fails the setup
        // if no tokens come back.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        router = DependencyRegistry.get()
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * open first proves the manifest routes the link to SettingsActivity, since resolveActivity
     * gives null when nothing matches and the !! then fails. It then builds the activity from that
     * same intent and waits for the fragment's view, so callers may use requireView at once.
     */
    private fun open(link: Intent, tag: String): Fragment {
        assertEquals(SettingsActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, link).setup().get()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag)!!
    }

    @Test
    fun theMeTabsSettingsEntryOpensTheSettingsHome() {
        // The consent preference is written before the splash starts, so that launch sees the
        // banner as already shown.
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        awaitUntil { splash.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, router.editProfileRoutes().editPhotos()).setup().get()
        // On a timeout the first lambda puts the current fragment list into the failure message;
        // the cast to a nullable MeFragment lets the wait go on while the tag is still missing.
        awaitUntil({ main.supportFragmentManager.fragments.toString() }) { (main.supportFragmentManager.findFragmentByTag("manage") as MeFragment?)?.view != null }
        val me = main.supportFragmentManager.findFragmentByTag("manage") as MeFragment
        // performIdentifierAction returns true only when the menu holds the item and it was
        // handled.
        assertTrue(me.getBinding().content.header.toolbar.menu.performIdentifierAction(R.id.pencil, 0))
        // Robolectric records the started activity instead of launching it, so its intent is
        // checked here and then opened by hand.
        val link = shadowOf(main).nextStartedActivity
        assertEquals(router.account.accountHome().data, link.data)
        assertTrue(open(link, "account") is HomeSettingsFragment)
    }

    @Test
    fun theNicknameAndCityEditorSavesBothOnTheServer() {
        val editor = open(router.editProfileRoutes().editPreferences(), "edit-pseudo-city") as UserInfoEditPresenter
        val nickname = editor.requireView().findViewById<EditText>(R.id.edit_pseudo_city_nickname)
        awaitUntil { nickname.text.toString() == "Alice" && editor.requireView().findViewById<EditText>(R.id.edit_pseudo_city_city).text.toString() == "Lyon" }
        nickname.setText("Alicia")
        editor.requireView().findViewById<EditText>(R.id.edit_pseudo_city_city).setText("Paris")
        editor.requireView().findViewById<TextView>(R.id.edit_pseudo_city_save).performClick()
        // The save message marks the end of the request; reading the account before it could see
        // the old values.
        awaitUntil { editor.requireView().findViewById<TextView>(R.id.edit_pseudo_city_message).text.toString() == "Saved" }
        val account = DependencyRegistry.get<ServiceFactory>().get(AccountService::class.java).getUserInfoAccount().body!!
        assertEquals("Alicia", account.userInfoAccount.nickname)
        // The city is checked through the place id the server stored for it.
        assertEquals(75056, account.userInfoAccount.placeId)
    }

    @Test
    fun theRestrictedSettingsShowAlone() {
        val screen = open(router.account.accountSettings(), "account/restricted")
        // An OPAQUE background means the screen paints over whatever lies below it; with no
        // background the value is null and the check fails.
        assertEquals(PixelFormat.OPAQUE, screen.requireView().background?.opacity)
    }

    @Test
    fun thePasswordScreenChangesThePasswordOnlyWithTheRightCurrentOne() {
        val screen = open(router.account.accountDeletion(), "account/password") as PasswordSettingsFragment
        // It is added above the settings home, which it hides.
        assertEquals(PixelFormat.OPAQUE, screen.requireView().background?.opacity)
        val footer = screen.requireView().findViewById<TextView>(R.id.password_footer_text_id)
        // All three fields are refilled on every call, with the same new password twice, so only
        // the current password differs between calls.
        fun submit(current: String) {
            screen.requireView().findViewById<EditText>(R.id.password_current_password_field_id).setText(current)
            screen.requireView().findViewById<EditText>(R.id.password_new_password_field_id).setText("new-secret")
            screen.requireView().findViewById<EditText>(R.id.password_confirm_password_field_id).setText("new-secret")
            // Clearing the footer first makes the wait below see only the reply to this submit;
            // without it the second call would return at once on the first call's error text.
            footer.text = ""
            screen.requireView().findViewById<TextView>(R.id.password_submit_button_id).performClick()
            awaitUntil { footer.text.isNotEmpty() }
        }
        submit("wrong-secret")
        assertEquals(app.getString(R.string.settings_password_error), footer.text.toString())
        submit("alice-secret")
        assertEquals(app.getString(R.string.settings_password_changed), footer.text.toString())
        val auth = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
        // A successful login with the new password proves the change reached the server and not
        // only the screen.
        assertTrue(auth.login("alice@example.test", "new-secret", null).isSuccessful)
    }

    /**
     * Each of at most 800 rounds runs everything queued on the main looper, then checks the
     * condition. The 25 ms sleep gives background work time, so a condition gets about 20 seconds
     * of sleeping before state() is added to the failure.
     */
    private fun awaitUntil(state: () -> String = { "" }, condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met " + state())
    }
}
