/*
 * Exposes the third-step binding's inflate function as a value that RateCardNewDealV2Fragment
 * hands to ViewBindingFragment to build its view.
 */
package net.jalvivia.android.profilecapture.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureThirdStepBinding

internal object RateCardNewDealV2Inflater {
    val instance: (LayoutInflater, ViewGroup?, Boolean) -> ProfileCaptureThirdStepBinding =
        ProfileCaptureThirdStepBinding::inflate
}
