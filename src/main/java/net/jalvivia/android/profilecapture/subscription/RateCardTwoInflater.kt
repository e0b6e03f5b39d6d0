package net.jalvivia.android.profilecapture.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import net.jalvivia.android.profilecapture.databinding.FragmentRateCardBinding

internal object RateCardTwoInflater {
    /**
     * Passed to ViewBindingFragment. The Boolean is attachToParent.
     */
    val instance: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRateCardBinding =
        FragmentRateCardBinding::inflate
}
