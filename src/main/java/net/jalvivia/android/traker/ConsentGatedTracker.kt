/*
 * Wraps another PushTracker so abo IDs reach it only while the consent supplier returns true;
 * push-enabled changes always pass straight through.
 */
package net.jalvivia.android.traker

import net.jalvivia.android.tracker.PushTracker
import timber.log.Timber

internal class ConsentGatedTracker(
    private val decorated: PushTracker,
    private val consent: () -> Boolean?,
) : PushTracker {

    override fun setAboId(aboId: String?) {
        // A null consent answer counts as no consent.
        if (consent() == true) {
            decorated.setAboId(aboId)
        } else {
            Timber.tag("Consent").d("Ignoring UserActionsLogger.setId")
        }
    }

    override fun setPushEnabled(enabled: Boolean?) = decorated.setPushEnabled(enabled)
}
