/*
 * Checks the alerts settings against an ApiStandIn signed in as one account. The view model from
 * AlertsViewModelFactory loads the opt-ins into grouped switches and writes a switched value back.
 * AlertOptinStore keeps the stored value when a write is refused, and a failed read leaves the
 * view model in the Empty state. JUnit builds a new instance per test, so each test gets its own
 * ApiStandIn from the field initializers, and tearDown closes it. The tests poll instead of
 * assuming load() finishes inline: awaitData idles the main looper until a matching Data state
 * appears.
 */
package net.jalvivia.android.settings.alerts

import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.me.SignedIn
import net.jalvivia.android.me.meExecutors
import net.jalvivia.android.settings.alerts.presenter.AlertsViewState
import net.jalvivia.android.settings.alerts.repository.AlertOptinStore
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlertsJobTest {

    private val standIn = ApiStandIn.start(0)
    private val user = SignedIn(standIn, "alice@example.test", "alice-secret")
    private val brand = object : BrandResources {
        override val name = "Jalvivia"
        override val groupName = "Jalvivia group"
        override val minAge = 18
        override val maxAge = 99
        override val minReferentialId = 0
        override val maxReferentialId = 0
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Runs up to 1000 rounds of idling, checking and sleeping 20 ms, so it waits about 20 seconds
     * before failing. The predicate lets a caller wait past an earlier Data state, as after a
     * switch when the first Data still holds the old value.
     */
    private fun AlertsViewModel.awaitData(accept: (AlertsViewState.Data) -> Boolean): AlertsViewState.Data {
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            (state.value as? AlertsViewState.Data)?.takeIf(accept)?.let { return it }
            Thread.sleep(20)
        }
        error("no alerts came")
    }

    /**
     * Flattens the values of every group and requires exactly one with the id; single throws if
     * the id is missing or appears in two groups.
     */
    private fun AlertsViewState.Data.checked(id: String) = groups.flatMap { it.values }.single { it.id == id }.checked

    @Test
    fun `the alert screen shows the account's opt-ins by group and a switch changes one at the server`() {
        val factory = AlertsViewModelFactory(meExecutors, user.services, RuntimeEnvironment.getApplication().resources, brand)
        val viewModel = factory.create(AlertsViewModel::class.java)
        viewModel.load()
        val data = viewModel.awaitData { true }
        assertEquals(listOf("NOTIFICATION", "MAIL", "SERVICE", "PROMOTION"), data.groups.map { it.id })
        assertEquals(true, data.checked("mail_daily_recap"))

        viewModel.updateValue("mail_daily_recap", false)
        // Waits for the view state to show the switch off before the server is queried.
        viewModel.awaitData { !it.checked("mail_daily_recap") }
        // Reads the opt-ins back through a separate AccountService call. mailSocialEvent staying
        // true shows that only the switched opt-in changed.
        val stored = user.get<AccountService>().getOptins().body!!.optin!!
        assertEquals(false, stored.mailDailyRecap)
        assertEquals(true, stored.mailSocialEvent)
    }

    @Test
    fun `a switch the server does not store goes back to its stored value`() {
        val store = AlertOptinStore(user.get<AccountService>())
        assertEquals(true, store.get()["mail_daily_recap"])
        // After logout the account's tokens are revoked, so the write below is expected to fail
        // and get() to keep reporting true.
        user.authService.logout(user.tokens)

        store.setOptin("mail_daily_recap", false)
        assertEquals(true, store.get()["mail_daily_recap"])
    }

    @Test
    fun `when the opt-ins can't be read the screen shows the empty state`() {
        // Logs out before loading, so reading the opt-ins fails.
        user.authService.logout(user.tokens)
        val factory = AlertsViewModelFactory(meExecutors, user.services, RuntimeEnvironment.getApplication().resources, brand)
        val viewModel = factory.create(AlertsViewModel::class.java)
        viewModel.load()
        // Stops polling once any state is set, Data or not, so the assertion sees the first state
        // the view model published.
        repeat(1000) { ShadowLooper.idleMainLooper(); if (viewModel.state.value != null) return@repeat; Thread.sleep(20) }
        assertEquals(AlertsViewState.Empty, viewModel.state.value)
    }
}
