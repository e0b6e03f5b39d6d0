package net.jalvivia.android.me.settings.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import net.jalvivia.android.me.settings.subscription.databinding.FragmentSettingsSubscriptionBinding

/**
 * Handed to ViewBindingFragment so the base class can build this layout's getBinding(). Arguments are
 * forwarded unchanged.
 */
object SubscriptionBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsSubscriptionBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentSettingsSubscriptionBinding.inflate(inflater, parent, attachToParent)

}
