/*
 * Shows the offline-call onboarding as a full-width dialog. newInstance stores the view data in
 * the arguments bundle, and the fragment reads it back lazily when it binds its view. Both buttons
 * only dismiss the dialog.
 */
package net.jalvivia.android.call.onboarding.inbox.offline

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import net.jalvivia.android.call.onboarding.OnboardingStyle
import net.jalvivia.android.call.onboarding.databinding.OnboardingTextBinding
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment

class OnboardingOfflineFragment : ViewBindingDialogFragment<OnboardingTextBinding>(OnboardingTextBinding::inflate) {

    /**
     * Read on first access from the arguments, so the data survives fragment recreation. A
     * fragment not built through newInstance throws here when its view is created.
     */
    val viewData: OnboardingOfflineViewData by lazy {
        arguments?.getParcelable<OnboardingOfflineViewData>(BUNDLE_KEY_VIEW_DATA)
            ?: throw IllegalArgumentException("viewData is missing")
    }

    companion object {
        fun newInstance(viewData: OnboardingOfflineViewData) =
            OnboardingOfflineFragment().apply {
                arguments = bundleOf(BUNDLE_KEY_VIEW_DATA to viewData)
            }

        /**
         * Tag under which OfflineCallPopUpRule.show adds the dialog to the FragmentManager.
         */
        const val TAG = "ONBOARDING_OFFLINE_POPUP_TAG"

        private const val BUNDLE_KEY_VIEW_DATA = "VIEW_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is created.
        setStyle(STYLE_NORMAL, OnboardingStyle.LayerDialogTheme)
    }

    override fun onResume() {
        // Re-applied on every resume. It makes the dialog window span the screen width while its
        // height follows the content.
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = this
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            bodyText.setText(viewData.title)
            headerText.setText(viewData.adviceTwo)
            headerIcon.setImageResource(viewData.icon)
            actionButton.setOnClickListener(::onDismissClick)

            closeButton.setOnClickListener(::onCloseClick)
        }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
