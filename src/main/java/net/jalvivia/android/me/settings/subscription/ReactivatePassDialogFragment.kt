/*
 * Confirmation dialog that SettingsSubscriptionFragment shows from its reactivation callback. It
 * inflates through PassDialogBindingInflater and uses a title-less reactivation theme, and its
 * button only dismisses it.
 */
package net.jalvivia.android.me.settings.subscription

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.me.settings.subscription.databinding.SubscriptionItemBinding

class ReactivatePassDialogFragment: ViewBindingDialogFragment<SubscriptionItemBinding>(PassDialogBindingInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate, before the dialog is built, so the style takes effect.
        setStyle(
            STYLE_NO_TITLE,
            R.style.Theme_Android_Me_Settings_Subscription_Dialog_Reactivate
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().button.setOnClickListener { dismiss() }
    }

}
