/*
 * Binds the same seven consent ids to the same seven tracker setters as ConsentTrackers, but
 * through a ConsentObservable rather than a one-time read. subscribeAll registers one observer per
 * id via observeConsent against the given owner's Lifecycle, so each tracker is updated whenever
 * the observable delivers a value for its id. A LifecycleOwner must be available before any
 * registration can happen.
 */
package net.jalvivia.android.common.consent

import androidx.lifecycle.LifecycleOwner
import net.jalvivia.android.sdk.consent.ConsentObservable
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.SolrarenTracker
import net.jalvivia.android.tracker.CrashReporter
import net.jalvivia.android.tracker.FacebookTracker
import net.jalvivia.android.tracker.PerformanceMonitor
import net.jalvivia.android.tracker.PushTracker
import net.jalvivia.android.tracker.TrackingFacade

class LifecycleConsentTrackers(
    private val consentObserver: ConsentObservable,
    private val userActionsLogger: PushTracker,
    private val performanceTracker: PerformanceMonitor,
    private val exceptionLogger: CrashReporter,
    private val tagManagerLogger: AnalyticsBackend,
    private val solraRenTracker: SolrarenTracker,
    private val facebookTracker: FacebookTracker,
    private val campaignTracker: TrackingFacade
) {

    /**
     * Passes owner.lifecycle, not the owner itself, to observeId; when and how often onConsent
     * runs, and with which values, is decided by the ConsentObservable.
     */
    fun observeConsent(
        lifecycle: LifecycleOwner,
        consentId: String,
        onConsent: (Boolean?) -> Unit
    ) {
        consentObserver.observeId(
            lifecycle = lifecycle.lifecycle,
            id = consentId,
            observer = onConsent
        )
    }

    /**
     * Each call registers seven observers in the listed order; every callback forwards the
     * Boolean? unchanged, so a null from the observable reaches the setter as null.
     */
    fun subscribeAll(lifecycle: LifecycleOwner) {
        observeConsent(lifecycle, "fa2f57cf-0d5c-4884-987a-98cb1f2f0ba6") { userActionsLogger.setPushEnabled(it) }
        observeConsent(lifecycle, "dddd1446-3988-4abf-9613-e2de60a47de8") { solraRenTracker.setOptIn(it) }
        observeConsent(lifecycle, "7edfd7ec-3bcc-4860-9476-8f7b54d62500") { performanceTracker.setEnabled(it) }
        observeConsent(lifecycle, "1aeb6a7d-ca82-4ff8-bb1e-39e00689d545") { exceptionLogger.setCollectionEnabled(it) }
        observeConsent(lifecycle, "3354e707-c08a-4c02-90e0-3104ee36de4a") { tagManagerLogger.setCollectionEnabled(it) }
        observeConsent(lifecycle, "99e1130f-fe55-4745-84fa-cb237b8280cb") { facebookTracker.setRegistration(it) }
        observeConsent(lifecycle, "34a06fd1-ee1c-4273-b1e6-5ff63fec817f") { campaignTracker.setOptIn(it) }
    }
}
