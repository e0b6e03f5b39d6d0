package net.jalvivia.android.recoverypassword

import android.ilius.net.captcha.ReCaptcha
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.reg.form.accountService
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgottenPasswordFragmentTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theLinkedEmailGetsARecoveryMailAndAnUnknownOneAnError() {
        val accounts = standIn.accountService()
        val services = object : ServiceFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <S> get(serviceClass: Class<S>): S = accounts as S
        }
        val tracker = object : AppTracker {
            override fun trackScreen(screen: String?) {}
            override fun trackPage(virtualPageName: String) {}
            override fun trackEvent(category: String?, action: String?, label: String?) {}
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) {}
            override fun trackDimensions(map: Map<String, String>) {}
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ForgottenPasswordFragment(tracker, RoutingFeatureFactory().createRouting(host), InMemoryRemoteConfig(), ReCaptcha()) {
            RecoveryPasswordViewModelFactory(InlineExecutors, services)
        }
        fragment.arguments = ForgottenPasswordFragment.buildArguments("alice@example.test")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val message = view.findViewById<TextView>(R.id.messageText)

        view.findViewById<View>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(host.getString(R.string.forgotten_password_sent), message.text.toString())

        view.findViewById<EditText>(R.id.emailField).setText("nobody@example.test")
        view.findViewById<View>(R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(host.getString(R.string.generic_error), message.text.toString())
    }
}
