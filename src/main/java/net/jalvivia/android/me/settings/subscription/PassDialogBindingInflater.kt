/*
 * Used by ReactivatePassDialogFragment's base class to inflate the dialog layout as a
 * SubscriptionItemBinding, passing inflater, container and attach flag straight to the generated
 * inflate.
 */
package net.jalvivia.android.me.settings.subscription

import android.view.LayoutInflater
import android.view.ViewGroup
import net.jalvivia.android.me.settings.subscription.databinding.SubscriptionItemBinding

object PassDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SubscriptionItemBinding {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) = SubscriptionItemBinding.inflate(inflater, container, attachToRoot)

}
