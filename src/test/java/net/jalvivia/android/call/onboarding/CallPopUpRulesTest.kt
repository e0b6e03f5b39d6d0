/*
 * Builds each of the three call pop-up rules by hand against standInServices and the activity's
 * fragment manager, then checks the text it shows or whether it is eligible. The offline and
 * disabled rules both show an OnboardingOfflineFragment, which shownText reads as body and header
 * joined by " / ". The enabled rule shows a dialog in a host fragment's child manager, and the
 * test steps through its two flipper pages until it starts CREATE_CALL for a result. The last test
 * closes standIn after building the rule, so that the caller cannot be read when eligibility is
 * checked.
 */
package net.jalvivia.android.call.onboarding

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.call.onboarding.inbox.disabled.DisabledCallPopUpRule
import net.jalvivia.android.call.onboarding.inbox.enabled.EnabledCallPopUpRule
import net.jalvivia.android.call.onboarding.inbox.offline.OfflineCallPopUpRule
import net.jalvivia.android.call.onboarding.inbox.offline.OnboardingOfflineFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.tracker.AppTracker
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

/** The conversation's call pop-ups, signed in as Alice (1001, a woman seeking men) calling Bruno (1002). */
@RunWith(RobolectricTestRunner::class)
class CallPopUpRulesTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * services is built once from standIn and shared by every rule in a test, so closing standIn
     * affects all of them.
     */
    private val services = standInServices(standIn)
    /**
     * setup() brings the activity to resumed, so fragment transactions can commit.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragments = activity.supportFragmentManager

    @After
    fun tearDown() = standIn.close()

    private fun shownText(): String {
        // show may only schedule its transaction, so pending ones are run before the lookup; the
        // cast throws if no pop-up was added under TAG.
        fragments.executePendingTransactions()
        val popup = fragments.findFragmentByTag(OnboardingOfflineFragment.TAG) as OnboardingOfflineFragment
        // Body first and header second, so each expected string reads as the statement, then " /
        // ", then the advice.
        return popup.getBinding().bodyText.text.toString() + " / " + popup.getBinding().headerText.text
    }

    @Test
    fun offlineMemberPopUpNamesTheMemberWithAdviceForTheCaller() {
        // With 1002, whom the members service names Bruno, the rule is eligible; the same rule for
        // 9999 below is not, so an unknown member id yields no pop-up.
        val rule = OfflineCallPopUpRule(services.createAccountGateway(), services.get(MembersService::class.java), activity.resources, "1002", false)

        assertTrue(rule.isEligible())
        rule.show(fragments)

        assertEquals("Bruno is not online right now / Send him a message and call him when he is online.", shownText())
        assertFalse(OfflineCallPopUpRule(services.createAccountGateway(), services.get(MembersService::class.java), activity.resources, "9999", false).isEligible())
    }

    @Test
    fun disabledCallPopUpTellsTheMemberHasNoCalls() {
        // This rule is given the name directly and no service, and show is called without an
        // eligibility check.
        DisabledCallPopUpRule(activity.resources, "Bruno", true).show(fragments)

        assertEquals("Bruno has not activated calls yet / Keep chatting: calls open once you both have them activated.", shownText())
    }

    @Test
    fun enabledCallPopUpLeadsThroughSafetyToTheVideoCall() {
        // Registers an AppTracker whose every method does nothing, so tracking in this flow
        // records nothing.
        DependencyRegistry.registerInstance(AppTracker::class.java, object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            override fun trackEvent(category: String?, action: String?, label: String?) = Unit
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
            override fun trackDimensions(map: Map<String, String>) = Unit
        })
        val router = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication())
        // Built with an empty InMemoryRemoteConfig, callee 1002, origin MESSAGE and the router;
        // the intent it finally starts is checked below for is.audio false.
        val rule = EnabledCallPopUpRule(InMemoryRemoteConfig(), services.get(MembersService::class.java), activity.resources, "1002", 7, false, "MESSAGE", router)
        // The rule shows its dialog through a child fragment manager, so a plain host fragment is
        // first committed synchronously with commitNow.
        val host = androidx.fragment.app.Fragment()
        fragments.beginTransaction().add(host, "host").commitNow()

        assertTrue(rule.isEligible())
        rule.show(host.childFragmentManager)
        host.childFragmentManager.executePendingTransactions()
        val dialog = host.childFragmentManager.findFragmentByTag("ONBOARDING_CALL_ENABLED_POPUP_TAG")
            as net.jalvivia.android.call.onboarding.inbox.enabled.OnboardingEnabledDialogFragment
        // The flipper's first page shows the first safety tip.
        assertEquals("Be yourself: that is who they want to meet.", dialog.getBinding().listStep.labelText.text.toString())

        // The first tap moves the flipper to child 1, and the second starts CREATE_CALL for a
        // result.
        dialog.getBinding().nextButton.performClick()
        assertEquals(1, dialog.getBinding().flipper.displayedChild)
        dialog.getBinding().nextButton.performClick()

        // The start for a result is recorded on the activity that hosts the fragments, so it is
        // read from there.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("net.jalvivia.android.CREATE_CALL", started.action)
        // The default of true makes the check fail if the extra is missing, not only if it is
        // true.
        assertEquals(false, started.getBooleanExtra("net.jalvivia.android.intent.extra.is.audio", true))
    }

    /** When the caller's own member cannot be read (the server is out of reach), the safety pop-up is not eligible, so nothing is shown. */
    @Test
    fun enabledCallPopUpIsNotEligibleWithoutTheCaller() {
        val router = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication())
        // The rule is built while standIn is open; closing it afterwards means only isEligible
        // runs without the server.
        val rule = EnabledCallPopUpRule(InMemoryRemoteConfig(), services.get(MembersService::class.java), activity.resources, "1002", 7, true, "MESSAGE", router)
        standIn.close()

        assertFalse(rule.isEligible())
    }
}
