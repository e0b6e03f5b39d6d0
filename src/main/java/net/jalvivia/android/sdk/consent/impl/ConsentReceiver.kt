/*
 * Turns each consent broadcast into a nullable boolean for the observer. The int extra
 * OTT_EVENT_STATUS defaults to -1 when missing and goes through mapStatus, so 1 gives true, 0
 * gives false and -1 gives null.
 */
package net.jalvivia.android.sdk.consent.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

class ConsentReceiver(
    private val idName: String,
    private val observer: (Boolean?) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val consentStatus = intent.getIntExtra("OTT_EVENT_STATUS", -1)
        val status = mapStatus(consentStatus)
        Timber.tag("Consent").d("Update: $idName=$action, value=$status")
        observer.invoke(status)
    }
}
