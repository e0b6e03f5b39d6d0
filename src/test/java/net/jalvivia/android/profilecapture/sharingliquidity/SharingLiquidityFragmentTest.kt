package net.jalvivia.android.profilecapture.sharingliquidity

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharingLiquidityFragmentTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun acceptingSharingSendsTheOptinAndClosesTheStep() {
        val accountService = standInServices(standIn).get(AccountService::class.java)
        // Dispatchers.Unconfined starts coroutines right away on the calling thread, so the
        // presenter's work is not left on a background dispatcher.
        val module = SharingLiquidityModule(accountService, Dispatchers.Unconfined)
        // Returns the module's presenter for any requested class. The unchecked cast only succeeds
        // if the fragment asks for the presenter's type.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = module.getPresenter() as T
        }
        // Only a "link" namespace with the help link is configured. The test then expects "Learn
        // more" in the text.
        val remoteConfig = InMemoryRemoteConfig().apply { save("link", mapOf("sharing_liquidity" to "https://help.example.test/sharing")) }
        val fragment = SharingLiquidityFragment(remoteConfig) { factory }
        // Counts onClose calls so the test can check the step closes exactly once.
        var closed = 0
        fragment.navigationListener = object : NavigationListener {
            override fun onComplete() = Unit
            override fun onClose() { closed++ }
            override fun onBack() = Unit
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertTrue(view.findViewById<TextView>(R.id.sharing_liquidity_text).text.contains("Learn more"))

        view.findViewById<android.view.View>(R.id.sharing_liquidity_accept).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
        // Reads the opt-in back from the same AccountService the module wrote through.
        assertEquals(true, accountService.getOptins().body!!.optin!!.sharingLiquidity)
    }
}
