package net.jalvivia.android.profilecapture.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import net.jalvivia.android.profilecapture.databinding.FragmentRateCardNewDealV2Binding

internal object RateCardNewDealV2Inflater {
    /**
     * Passed to ViewBindingFragment. The Boolean is attachToParent.
     */
    val instance: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRateCardNewDealV2Binding =
        FragmentRateCardNewDealV2Binding::inflate
}
