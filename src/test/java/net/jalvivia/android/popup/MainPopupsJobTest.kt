package net.jalvivia.android.popup

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.ThreadPoolExecutor
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.awaitOnMain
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

    private fun openHome() =
        Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home()).setup().get()

    private fun MainActivity.popup(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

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
        val next = openHome()
        val pool = DependencyRegistry.get<ExecutorFactory>().executorService as ThreadPoolExecutor
        // The rules run one after another on the pool: it is done once it stays idle across several main-looper turns.
        var idleTurns = 0
        awaitOnMain { (if (pool.activeCount == 0 && pool.queue.isEmpty()) ++idleTurns else { idleTurns = 0; 0 }).takeIf { it >= 8 } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(next.popup("UPDATE_AVAILABLE_DIALOG_TAG"))
    }
}
