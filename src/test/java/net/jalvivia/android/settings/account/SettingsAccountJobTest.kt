package net.jalvivia.android.settings.account

import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.me.SignedIn
import net.jalvivia.android.me.meExecutors
import net.jalvivia.android.settings.account.presentation.EmailViewState
import net.jalvivia.android.settings.account.presentation.SettingsAccountViewState
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsAccountJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    private fun factory(email: String, password: String): AccountViewModelFactory {
        val user = SignedIn(standIn, email, password)
        return AccountViewModelFactory(meExecutors, user.get<MembersService>(), user.get<AccountService>())
    }

    private fun <T> await(read: () -> T?): T {
        // Up to 1000 rounds with 20 ms sleeps, about 20 seconds. The non-local return leaves await
        // with the first non-null value.
        repeat(1000) { ShadowLooper.idleMainLooper(); read()?.let { return it }; Thread.sleep(20) }
        error("no state came")
    }

    @Test
    fun `the account screen shows the own account, not yet validated`() {
        val viewModel = factory("chloe@example.test", "chloe-secret").create(SettingsAccountViewModel::class.java)
        viewModel.getAccount()
        // The as? cast makes await skip every state other than Loaded.
        val state = await { viewModel.getLiveData().value as? SettingsAccountViewState.Loaded }
        assertEquals("Chloe", state.userInformation.title)
        assertEquals("chloe@example.test", state.userInformation.email)
        assertFalse(state.userInformation.isVerified)
    }

    @Test
    fun `the account screen shows its error page when the account can't be loaded`() {
        val user = SignedIn(standIn, "chloe@example.test", "chloe-secret")
        val viewModel = AccountViewModelFactory(meExecutors, user.get<MembersService>(), user.get<AccountService>())
            .create(SettingsAccountViewModel::class.java)
        // Logging out revokes the tokens the view model's services were built with, so the load
        // that follows is expected to end in Error.
        user.authService.logout(user.tokens)
        viewModel.getAccount()
        assertEquals(SettingsAccountViewState.Error, await { viewModel.getLiveData().value as? SettingsAccountViewState.Error })
        // A final idle runs any work still posted after the error state.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun `resending the validation mail asks the server for it and shows the address`() {
        val viewModel = factory("chloe@example.test", "chloe-secret").create(EmailViewModel::class.java)
        viewModel.resendEmail()
        // EmailSentState is compared by value, address included.
        assertEquals(EmailViewState.EmailSentState("chloe@example.test"), await { viewModel.liveData.value })
    }

    @Test
    fun `a validated address gets no new mail and the screen shows the error`() {
        val viewModel = factory("alice@example.test", "alice-secret").create(EmailViewModel::class.java)
        viewModel.resendEmail()
        // This account's address is already validated, so the resend is expected to end in Error.
        assertTrue(await { viewModel.liveData.value } is EmailViewState.Error)
    }
}
