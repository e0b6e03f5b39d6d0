/*
 * Checks the subscription settings view model against an ApiStandIn server: a pass whose
 * auto-renewal was cancelled is offered for reactivation, and a member without a pass is offered
 * to subscribe. Each view model is built with the ar_cancellation flag on in an in-memory
 * configuration, the member's services and a UTC clock.
 */
package net.jalvivia.android.me.settings.subscription

import java.time.Clock
import java.time.ZoneOffset
import java.util.Locale
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.me.SignedIn
import net.jalvivia.android.me.meExecutors
import net.jalvivia.android.me.settings.subscription.presentation.ReactivateState
import net.jalvivia.android.me.settings.subscription.presentation.SettingsSubscriptionState
import net.jalvivia.android.me.settings.subscription.presentation.SubscriptionViewData
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SubscriptionReactivationJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    private fun viewModel(user: SignedIn): SettingsSubscriptionViewModel {
        val config = InMemoryRemoteConfig().apply { save("feature-flip", mapOf("ar_cancellation" to true)) }
        return SettingsSubscriptionViewModelFactory(
            meExecutors, RuntimeEnvironment.getApplication().resources, user.get<AccountService>(), config,
            Clock.system(ZoneOffset.UTC), user.get<PaymentService>()
        ).create(SettingsSubscriptionViewModel::class.java)
    }

    /**
     * Returns the first non-null value of read, idling the main looper between up to 1000 polls 20
     * ms apart.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(1000) { ShadowLooper.idleMainLooper(); read()?.let { return it }; Thread.sleep(20) }
        error("no state came")
    }

    @Test
    fun `a pass whose auto-renewal was cancelled offers the reactivation, which the server records`() {
        // English locale so the formatted expiry date matches the expected text.
        Locale.setDefault(Locale.ENGLISH)
        val bruno = SignedIn(standIn, "bruno@example.test", "bruno-secret")
        val viewModel = viewModel(bruno)
        viewModel.getSubscription()
        val loaded = await { viewModel.liveData.value as? SettingsSubscriptionState.SubscriptionLoaded }
        assertEquals("Valid until 01 January 2099", loaded.viewData.expirationText)
        // Only the reactivation entry is visible while auto-renewal is cancelled.
        assertEquals(ReactivateState(isHandleSubscriptionVisible = false, isReactivateVisible = true), loaded.reactivate)

        var reactivated = false
        viewModel.postARCancellationReactivate { reactivated = true }
        // await waits for non-null, so takeIf turns the flag into null until the callback has run.
        await { reactivated.takeIf { it } }
        // Read back from the server to check the reactivation was recorded there.
        assertEquals(true, bruno.get<AccountService>().getSubscription().body!!.subscription!!.pass!!.isAutoRenewal)
        // Then waits for a loaded state whose handle-subscription entry is visible.
        await { (viewModel.liveData.value as? SettingsSubscriptionState.SubscriptionLoaded)?.reactivate?.takeIf { it.isHandleSubscriptionVisible } }
    }

    @Test
    fun `without a pass the card offers to subscribe`() {
        val viewModel = viewModel(SignedIn(standIn, "alice@example.test", "alice-secret"))
        viewModel.getSubscription()
        val loaded = await { viewModel.liveData.value as? SettingsSubscriptionState.SubscriptionLoaded }
        // The member without a pass gets the no-subscription text with an empty second text.
        assertEquals(SubscriptionViewData("No subscription", "", false, true), loaded.viewData)
    }
}
