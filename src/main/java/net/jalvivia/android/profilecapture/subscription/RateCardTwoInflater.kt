/*
 * Supplies the footer binding's inflate function as a value that RateCardTwoFragment hands to
 * ViewBindingFragment for view creation.
 */
package net.jalvivia.android.profilecapture.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFooterBinding

internal object RateCardTwoInflater {
    val instance: (LayoutInflater, ViewGroup?, Boolean) -> ProfileCaptureFooterBinding =
        ProfileCaptureFooterBinding::inflate
}
