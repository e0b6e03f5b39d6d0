package net.jalvivia.android.socialevents.registration

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.socialevents.TestBrand
import net.jalvivia.android.socialevents.socialEventsServices
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventRegistrationFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val services = socialEventsServices(standIn)
    private val events = services.get(SocialEventsService::class.java)
    private val accounts = services.get(AccountService::class.java)
    private val router = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication())
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = standIn.close()

    private fun show(eventId: String): EventRegistrationFragment {
        // The registration module receives a social_events namespace holding only the cgv entry.
        val remoteConfig = InMemoryRemoteConfig().apply { save("social_events", mapOf("cgv" to "https://jalvivia.example.test/cgv")) }
        // The gateway reports no account at all, so nothing about the member comes from it.
        val gateway = object : AccountGateway { override fun getAccount() = null }
        val registration = EventRegistrationModule(activity.resources, TestBrand, InlineExecutors, events, accounts, gateway, remoteConfig, Clock.systemUTC())
        val subscribe = SubscribeModule(InlineExecutors, events, accounts)
        val fragment = EventRegistrationFragment(router, registration.interactor, subscribe.interactor, registration.eventLiveData, subscribe.subscribeLiveData)
            .apply { arguments = EventRegistrationFragment.buildArguments(eventId) }
        // commitNow attaches the fragment synchronously, and the idle that follows runs work
        // posted to the main looper before any view is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun aValidFormTakesPartThenSendsTheCommandAndOpensTheProductPage() {
        val fragment = show("7001")
        val form = fragment.getBinding().formBinding
        assertEquals(1, fragment.getBinding().flipper.displayedChild)
        assertEquals("Wine tasting in Lyon", form.legalText.text.toString())
        assertFalse(form.submitButton.isEnabled)

        // The inputs are filled by their binding names; the next test shows that a four-digit
        // value in birthdateInput keeps submit disabled while these ten digits enable it.
        form.emailInput.editText!!.setText("Alice")
        form.passwordInput.editText!!.setText("Martin")
        form.birthdateInput.editText!!.setText("0612345678")
        form.termsCheckBox.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.submitButton.isEnabled)

        form.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // filterEquals compares action, data, type, package, component and categories but not
        // extras.
        assertTrue(router.productRoutes().productPage("COMMAND", "1045").filterEquals(shadowOf(activity).nextStartedActivity))
        // A second subscribe to 7001 answered with 409 shows the click already registered the
        // member.
        assertEquals(409, events.subscribe("7001").code)
        // The first input's value reached the account service as the contact's first_name.
        assertEquals("Alice", accounts.getContactInformation().body!!.contact_information!!.first_name)
    }

    @Test
    fun aShortPhoneNumberKeepsTheFormClosed() {
        val form = show("7001").getBinding().formBinding
        form.emailInput.editText!!.setText("Alice")
        form.passwordInput.editText!!.setText("Martin")
        form.birthdateInput.editText!!.setText("0612")
        form.termsCheckBox.isChecked = true

        assertFalse(form.submitButton.isEnabled)
    }

    @Test
    fun anUnknownEventShowsTheErrorPage() {
        assertEquals(2, show("7999").getBinding().flipper.displayedChild)
    }
}
