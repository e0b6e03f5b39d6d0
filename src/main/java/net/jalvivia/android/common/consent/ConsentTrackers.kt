/*
 * Pushes the current consent value for seven consent ids into seven trackers, one id per tracker.
 * subscribeAll reads each id once through consentFor, which asks the ConsentStatusReader and hands
 * the Boolean? result straight to that tracker's setter.
 */
package net.jalvivia.android.common.consent

import net.jalvivia.android.sdk.consent.ConsentStatusReader
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.SolrarenTracker
import net.jalvivia.android.tracker.CrashReporter
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.tracker.PushTracker
import net.jalvivia.android.tracker.TrackingFacade

class ConsentTrackers(
    private val consentConfig: ConsentStatusReader,
    private val userActionsLogger: PushTracker,
    private val performanceTracker: PerformanceMonitor,
    private val exceptionLogger: CrashReporter,
    private val tagManagerLogger: AnalyticsBackend,
    private val solraRenTracker: SolrarenTracker,
    private val facebookTracker: FacebookTracker,
    private val campaignTracker: TrackingFacade
) : ConsentSubscriber {

    /**
     * Runs the seven reads one after another in the listed order; later consent changes reach the
     * trackers only if subscribeAll is called again.
     */
    override fun subscribeAll() {
        consentFor("fa2f57cf-0d5c-4884-987a-98cb1f2f0ba6") { userActionsLogger.setPushEnabled(it) }
        consentFor("dddd1446-3988-4abf-9613-e2de60a47de8") { solraRenTracker.setOptIn(it) }
        consentFor("7edfd7ec-3bcc-4860-9476-8f7b54d62500") { performanceTracker.setEnabled(it) }
        consentFor("1aeb6a7d-ca82-4ff8-bb1e-39e00689d545") { exceptionLogger.setCollectionEnabled(it) }
        consentFor("3354e707-c08a-4c02-90e0-3104ee36de4a") { tagManagerLogger.setCollectionEnabled(it) }
        consentFor("99e1130f-fe55-4745-84fa-cb237b8280cb") { facebookTracker.setRegistration(it) }
        consentFor("34a06fd1-ee1c-4273-b1e6-5ff63fec817f") { campaignTracker.setOptIn(it) }
    }

    /**
     * Invokes onConsent exactly once with whatever readSdkConsent returns, null included; no
     * default is substituted here, so each setter receives an unknown state as null.
     */
    fun consentFor(consentId: String, onConsent: (Boolean?) -> Unit) {
        onConsent(consentConfig.readSdkConsent(consentId))
    }
}
