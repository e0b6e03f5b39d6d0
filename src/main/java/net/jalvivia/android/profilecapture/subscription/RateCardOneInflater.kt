/*
 * Keeps the second-step binding's inflate reference so RateCardOneFragment can pass it to the
 * ViewBindingFragment base constructor.
 */
package net.jalvivia.android.profilecapture.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureSecondStepBinding

internal object RateCardOneInflater {
  val instance: (LayoutInflater, ViewGroup?, Boolean) -> ProfileCaptureSecondStepBinding =
    ProfileCaptureSecondStepBinding::inflate
}
