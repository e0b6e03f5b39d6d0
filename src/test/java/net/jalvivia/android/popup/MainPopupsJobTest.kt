package net.jalvivia.android.popup

import android.os.Looper
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.ThreadPoolExecutor
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.common.layers.LayersViewIds
import net.jalvivia.android.feedback.layers.FeedbackLayersDialog
import net.jalvivia.android.feedback.layers.FeedbackState
import net.jalvivia.android.payment.navigation.PaymentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.specialoffers.databinding.SpecialOffersBinding
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's popup rules (MainPopupRuleProvider through the PopupController that MainActivity builds), opened
 * from the home link after the sign-in. The incognito layer and the Spotify promotion, which come first for any
 * member reached without a layer, are stored as already shown, as their rules leave them.
 */
@RunWith(RobolectricTestRunner::class)
class MainPopupsJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    private fun signIn(email: String, password: String, config: Map<String, Map<String, Any>> = emptyMap()) {
        signInFromStart(standIn, email, password, config)
        val preferences = DependencyRegistry.get<SharedPreferencesFactory>()
        preferences.getSharedPreferences("incognito_layer_state").edit().putBoolean("incognito_show_popup", true).commit()
        preferences.getSharedPreferences("spotify_in_profile_state").edit()
            .putBoolean("spotify_in_profile_promotion_layer_already_displayed", true).commit()
    }

    /** The home link as the router forms it; a server-sent link names its popup with `layer=`. */
    private fun openHome(layer: String? = null) =
        Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home(layer)).setup().get()

    private fun MainActivity.popup(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The rules run one after another on the pool: they are done once it stays idle across several main-looper turns. */
    private fun awaitRules() {
        val pool = DependencyRegistry.get<ExecutorFactory>().executorService as ThreadPoolExecutor
        var idleTurns = 0
        awaitOnMain { (if (pool.activeCount == 0 && pool.queue.isEmpty()) ++idleTurns else { idleTurns = 0; 0 }).takeIf { it >= 8 } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the home link with [layer] as Alice and clicks the action button of the popup under [tag] once it is bound. */
    private fun openLayerAndClickItsAction(layer: String, tag: String): MainActivity {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val main = openHome(layer)
        awaitOnMain { main.popup(tag)?.view?.findViewById<android.view.View>(LayersViewIds.actionButtonId) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun aMemberWithAnOfferSeesItOnceIn48HoursItsButtonOpensTheCheckoutAndTheNextStartRemindsHerToAddAPhoto() {
        signIn("chloe@example.test", "chloe-secret")
        val main = openHome()
        val offer = SpecialOffersBinding.bind(awaitOnMain { main.popup("SO_ON_SITE_DIALOG_TAG")?.view })
        assertEquals("-30%", offer.oldPriceText.text.toString())
        offer.actionButton.performClick()
        val checkout = shadowOf(main).nextStartedActivityForResult.intent.data!!
        assertEquals("/payment-special-offers", checkout.path)
        assertEquals("PERCENTAGE_LIST-30", checkout.getQueryParameter("code"))

        // Chloe has no photo: with the offer shown less than 48 hours ago, the next rule in line reminds her.
        val next = openHome()
        awaitOnMain { next.popup("PHOTO_REMINDER_DIALOG_TAG") }
        assertNull(next.popup("SO_ON_SITE_DIALOG_TAG"))
    }

    @Test
    fun whenTheServerAnnouncesANewerVersionTheMainScreenOffersTheUpdate() {
        signIn("alice@example.test", "alice-secret", mapOf("version" to mapOf("last_update" to "2")))
        val main = openHome()
        val dialog = awaitOnMain { main.popup("UPDATE_AVAILABLE_DIALOG_TAG")?.dialog as AlertDialog? }
        assertEquals(true, dialog.isShowing)

        // "Never" is kept: the next start runs every rule and offers no update.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The button's listener, which stores "never", runs on the main looper: before the next screen's rules read it.
        shadowOf(Looper.getMainLooper()).idle()
        val next = openHome()
        awaitRules()
        assertNull(next.popup("UPDATE_AVAILABLE_DIALOG_TAG"))
    }

    @Test
    fun theNothingLayerKeepsTheOfferAndEveryLaterPopupAway() {
        signIn("chloe@example.test", "chloe-secret")
        val main = openHome("nothing")
        awaitRules()
        assertEquals(emptyList<String>(), main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().map { it.tag })
    }

    @Test
    fun theRatingLayerAsksWhetherTheMemberLikesTheAppThenOpensTheStorePage() {
        signIn("alice@example.test", "alice-secret")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("onetrust_consent", 0).edit().putInt("sdk:99e1130f-fe55-4745-84fa-cb237b8280cb", 1).commit()
        val analytics = FirebaseAnalytics.getInstance(app).apply { setAnalyticsCollectionEnabled(true); events.clear() }
        val main = openHome("rating")
        val layers = awaitOnMain { (main.popup("PUSH_FEEDBACK_POPUP_TAG") as FeedbackLayersDialog?)?.takeIf { it.view != null }?.getBinding() }

        // "Yes" to the question leads to the rating layer, whose "yes" opens the store page and closes the popup.
        layers.headerBinding.secondaryButton.performClick()
        assertEquals(1, layers.flipper.displayedChild)
        layers.bodyBinding.secondaryButton.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(main).nextStartedActivity.data.toString())
        awaitOnMain { Unit.takeIf { main.popup("PUSH_FEEDBACK_POPUP_TAG") == null } }
        assertTrue(FeedbackState { DependencyRegistry.get<SharedPreferencesFactory>().getSharedPreferences("feedback_layers_state") }.getMustBeDisplayed())
        val tracked = awaitOnMain { analytics.events.filter { it.first == "GAevent" && it.second.getString("eventCategory") == "eReputation" }
            .map { it.second.getString("eventAction") + "/" + it.second.getString("eventLabel") }.takeIf { it.size == 4 } }
        assertEquals(listOf("Layer_Likeapp Click/Push Yes", "Layer_Likeapp Display/Push", "Layer_Rating Click/Push Yes", "Layer_Rating Display/Push"), tracked.sorted())
    }

    @Test
    fun twoDaysAfterHisPassStartedTheMainScreenAsksWhetherTheMemberLikesTheAppOnce() {
        signIn("bruno@example.test", "bruno-secret")
        // Bruno's pass started on 2024-01-01 (seed): the main screen's clock is two days later.
        DependencyRegistry.registerInstance(Clock::class.java, Clock.fixed(Instant.parse("2024-01-03T00:00:00Z"), ZoneOffset.UTC))
        val main = openHome()
        awaitOnMain { main.popup("FEEDBACK_POPUP_TAG")?.view }
        assertTrue(FeedbackState { DependencyRegistry.get<SharedPreferencesFactory>().getSharedPreferences("feedback_layers_state") }.getHasBeenDisplayed())

        // Once shown, it is not asked again on the next start.
        val next = openHome()
        awaitRules()
        assertNull(next.popup("FEEDBACK_POPUP_TAG"))
    }

    @Test
    fun theIncognitoLayerOffersIncognitoAndItsButtonOpensTheProductPage() {
        val main = openLayerAndClickItsAction("incognito", "INCOGNITO_DIALOG_TAG")
        val product = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(PaymentActivity::class.java.name, main.packageManager.resolveActivity(product, 0)!!.activityInfo.name)
        assertEquals("NRC_INCOGNITO", product.data!!.getQueryParameter("productType"))
    }

    @Test
    fun theSpotifyLayerOffersToAddMusicAndItsButtonOpensTheProfileEditor() {
        val main = openLayerAndClickItsAction("spotify", "SPOTIFY_IN_PROFILE_DIALOG_TAG")
        assertEquals("/profile-edit", shadowOf(main).nextStartedActivity.data!!.path)
        awaitOnMain { Unit.takeIf { main.popup("SPOTIFY_IN_PROFILE_DIALOG_TAG") == null } }
    }
}
