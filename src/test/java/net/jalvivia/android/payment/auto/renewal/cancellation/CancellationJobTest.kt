/*
 * Runs the auto-renewal cancellation flow end to end under Robolectric against a local API server
 * opened for each test. logIn must run first: it empties the dependency registry, merges the
 * server's settings into the internal remote config, signs in, reactivates the cancellation on the
 * server and drops the UnsubscribeManager singleton. openFlow resolves the cancellation link to
 * CancellationFragment and hosts it in an activity. It also hands back a waiter that polls the
 * flow's child container until a step of the asked type has its view. Both tests then act on the
 * steps and end by asking the server whether the renewal is still cancellable.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.app.home.HomeRouter
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.legacy.arc.ArcViewIds
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.CancellationReasonFragment
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.ConfirmationArgs
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.ConfirmationFragment
import net.jalvivia.android.payment.auto.renewal.cancellation.login.LoginFragment
import net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe.BenefitsFragment
import net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe.ReasonFragment
import net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe.UnsubscribeManager
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tap
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Bruno cancels the auto-renewal of his pass from the settings' cancellation link (backing out of a reason first offers the special offer). */
@RunWith(RobolectricTestRunner::class)
class CancellationJobTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * closes.
     */
    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Empties the registry's private instances map by reflection, so every object fetched
        // below is built anew for this test; this has to come before the first get.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // With Kotlin's map plus, keys from internalConfig() replace equal keys already saved;
        // this is saved before ServiceFactory is fetched on the next line.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val services = DependencyRegistry.get<ServiceFactory>()
        // The login's access token goes into TokenStore; body!! ends the setup with an exception
        // if the login gives no body.
        DependencyRegistry.get<TokenStore>().setToken(
            services.get(AuthService::class.java).login("bruno@example.test", "bruno-secret", null).body!!.accessToken)
        // Reactivated before each test, so the final getARCancellable checks start from a renewal
        // the flow can cancel.
        services.get(PaymentService::class.java).reactivateArCancellation()
        // Dropping the singleton keeps an UnsubscribeManager from an earlier test out of this one.
        UnsubscribeManager.instance = null
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Each round runs the main looper's queued tasks and then checks; 400 rounds with a 50 ms
     * sleep give work on other threads about 20 seconds before the AssertionError.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the cancellation did not go on")
    }

    /** The flow opened through its cancellation link in a host activity; gives the host, the flow and a wait for its step of a type. */
    private fun openFlow(): Triple<FragmentActivity, CancellationFragment, (Class<out Fragment>) -> Fragment> {
        // The link is built by the app router and routed as a deep link, so the flow is opened the
        // way that link opens it.
        val link = DependencyRegistry.get<AppRouter>().chatRoutes().buildCancellationIntent()
        // The route is installed before the intent router is made; a link that matches no route
        // ends the test with an AssertionError naming it.
        val route = HostRouter(app.getString(R.string.deepLinking_host)).apply { installRoute() }
            .createIntentRouter { throw AssertionError("no route for $it") }.route(link)
        assertEquals(CancellationFragment::class, route.fragmentClass)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // Theme and fragment factory go on the activity before setup() drives its lifecycle, so
        // the flow's views inflate under a Material theme and its fragments come from HomeRouter's
        // factory.
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        host.supportFragmentManager.fragmentFactory = HomeRouter().apply { install(DependencyRegistry) }
        controller.setup()
        // commitNow adds the fragment synchronously, so the single() on the next line finds it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, route.fragmentClass!!.java, null).commitNow()
        val flow = host.supportFragmentManager.fragments.single() as CancellationFragment
        // Read anew on each call, since the flow swaps the step held in that container.
        val step = { flow.childFragmentManager.findFragmentById(ArcViewIds.fragmentContainer) }
        // The waiter returns only once the current step is of the asked type and its view exists;
        // a step of another type keeps it polling.
        return Triple(host, flow) { type -> awaitUntil { type.isInstance(step()) && step()!!.view != null }; step()!! }
    }

    @Test
    fun loginBenefitsReasonAndConfirmCancelTheAutoRenewalAndShowItsEndDate() {
        val (host, _, awaitStep) = openFlow()
        // The cast cannot fail here, since the waiter has already checked isInstance.
        fun <F : Fragment> await(type: Class<F>): F = type.cast(awaitStep(type))!!

        val login = await(LoginFragment::class.java)
        // The e-mail goes in commentInput and the password in reasonInput, the login binding's
        // fields as they are named.
        login.getBinding().commentInput.setText("bruno@example.test")
        login.getBinding().reasonInput.setText("bruno-secret")
        tap(login.requireView(), "Log in")

        tap(await(BenefitsFragment::class.java).requireView(), "Cancel the renewal")

        // The reason is chosen by its tap, which lets the renewal be cancelled with it.
        val why = await(CancellationReasonFragment::class.java).requireView()
        tap(why, "It is too expensive")
        tap(why, "Cancel the renewal")

        // Back from the reason offers the special offer the configuration names; without its result the flow stays.
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("payment", mapOf("ar_cancellation_special_offer_code" to "ARC-30"))
        val reason = await(ReasonFragment::class.java)
        // The tap on "It is too expensive" reaches the reason screen as the payload
        // "too_expensive".
        assertEquals("too_expensive", reason.reason.payload)
        // The back press starts an activity on the host instead of leaving, and the confirm click
        // after it is still served by the same screen.
        reason.requireView().findViewById<View>(ArcViewIds.backButton).performClick()
        val offer = shadowOf(host).nextStartedActivity.data!!
        // Path and code are compared as one pair, so a failure shows both.
        assertEquals("/payment-special-offers" to "ARC-30", offer.path to offer.getQueryParameter("code"))
        reason.requireView().findViewById<View>(ArcViewIds.confirmButton).performClick()

        val confirmation = await(ConfirmationFragment::class.java)
        // The end date is formatted in the zone of the registry's Clock: midnight UTC in a zone
        // behind UTC, say UTC−3, falls on the evening before, so there the expected day is one
        // earlier than the UTC day.
        val endDate = OffsetDateTime.parse("2099-01-01T00:00:00Z")
            .atZoneSameInstant(DependencyRegistry.get<Clock>().zone).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        // Read anew each time, since the text is filled after the screen appears; awaitUntil below
        // polls it.
        val description = { confirmation.getBinding().topView.findViewById<TextView>(ArcViewIds.reasonTitle).text.toString() }
        awaitUntil { description().contains(endDate) }
        // The server itself must now report the renewal as not cancellable.
        assertFalse(DependencyRegistry.get<ServiceFactory>().get(PaymentService::class.java).getARCancellable().body!!.isCancellable)
    }

    /** A second reason screen, opened after the first one is gone, still cancels the renewal. */
    @Test
    fun aSecondReasonScreenCancelsTheAutoRenewal() {
        val (_, flow, awaitStep) = openFlow()
        // Opens the reason screen directly through the flow's callback, skipping the login and
        // benefits steps.
        flow.onReasonSelected(ConfirmationArgs("too_expensive"))
        awaitStep(ReasonFragment::class.java)
        // A second call with the same arguments; executePendingTransactions applies it at once, so
        // the waiter below cannot return the first screen, whose view still exists.
        flow.onReasonSelected(ConfirmationArgs("too_expensive"))
        flow.childFragmentManager.executePendingTransactions()
        awaitStep(ReasonFragment::class.java).requireView().findViewById<View>(ArcViewIds.confirmButton).performClick()
        awaitStep(ConfirmationFragment::class.java)
        assertFalse(DependencyRegistry.get<ServiceFactory>().get(PaymentService::class.java).getARCancellable().body!!.isCancellable)
        // Runs what is still queued on the main looper before tearDown closes the server.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
