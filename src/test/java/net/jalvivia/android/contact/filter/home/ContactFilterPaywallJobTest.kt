package net.jalvivia.android.contact.filter.home

import android.content.Intent
import java.nio.file.Files
import java.nio.file.Paths
import net.jalvivia.android.R
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.payment.navigation.PaymentActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** While the server's configuration sells the contact filters with the pass, a free member's `/contact-filter` is refused (402) and shows the pass offer. */
@RunWith(RobolectricTestRunner::class)
class ContactFilterPaywallJobTest {

    private val standIn = Files.createTempFile("seed", ".json").let { seed ->
        Files.writeString(seed, Files.readString(Paths.get("stubs/api/seed.json")).replaceFirst("\"configuration\": {",
            "\"configuration\": {\"newdeal_configuration\": {\"contact_filter_eligibility_mode\": \"PASS\"},"))
        System.setProperty("stubs.api.seed", seed.toString())
        try { ApiStandIn.start(0) } finally { System.clearProperty("stubs.api.seed") }
    }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aFreeMembersFiltersShowThePassOfferWhichOpensItsCheckout() {
        // Alice is free and holds no special offer: the catalogue offers her the pass alone (its selected product).
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // The launcher loads the server's configuration (its new-deal mode) before the link is opened: the sign-in
        // marked it fetched just now, which would make the launcher skip the fetch.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all - "last_configuration_fetch")
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        awaitOnMain { splash.isFinishing.takeIf { it } }

        val link = DependencyRegistry.get<AppRouter>().photoRoutes().contactFilterIntent(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val screen = awaitOnMain {
            (activity.supportFragmentManager.findFragmentByTag("contact-filter") as ContactFilterFragment?)
                ?.takeIf { it.view != null && it.getBinding().form.header.stateFlipper.displayedChild == 1 }
        }
        val subscribe = screen.getBinding().form.header.subscribeButton
        assertEquals(app.getString(R.string.subscribe_cta_pass), subscribe.text.toString())
        subscribe.performClick()
        val checkout = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data?.path == "/payment" }
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(checkout, 0)!!.activityInfo.name)
    }
}
