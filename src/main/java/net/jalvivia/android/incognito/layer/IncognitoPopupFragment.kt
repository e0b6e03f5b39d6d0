/*
 * Shows the incognito promo as a dialog. Dependencies come from DependencyRegistry in onAttach,
 * the style is set in onCreate, and onViewCreated tracks the deep link and wires both buttons.
 * Close only dismisses, while the primary button logs a tap, opens the product page for a result
 * and then dismisses. Callers go through the companion show.
 */
package net.jalvivia.android.incognito.layer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.common.activity.activityIntent
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.incognito.layer.databinding.PromoDialogBinding
import net.jalvivia.android.popup.CloseButtonListener
import net.jalvivia.android.popup.PrimaryButtonListener
import net.jalvivia.android.popup.showDialogFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.trackDeepLink

class IncognitoPopupFragment : ViewBindingDialogFragment<PromoDialogBinding>(
    viewBindingFactory = PromoDialogBinding::inflate
) {

    // Dependencies
    private lateinit var tracker : AppTracker
    private lateinit var router : AppRouter

    /**
     * Runs before onCreate and onViewCreated, so the lateinit fields are set before tracking or
     * the button listeners read them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        tracker = DependencyRegistry[AppTracker::class.java]
        router = DependencyRegistry[AppRouter::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, and the theme must be set here, before the
        // dialog is created, to apply.
        setStyle(0, IncognitoResourceIds.incognitoStyleId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped when the fragment has no host activity, so no deep link is tracked then.
        activity?.let {
            tracker.trackDeepLink(it.activityIntent, "Incognito_popup_Screen")
        }

        getBinding().promoDialog.setCloseButtonListener(object : CloseButtonListener {
            override fun onClick() {
                dismiss()
            }
        })

        getBinding().promoDialog.setPrimaryButtonListener(object : PrimaryButtonListener {
            override fun onClick() {
                // Tracker
                tracker.trackEvent("DISCOVER", "PrivateModeLayerPromo_tap", null)

                // Page produit
                router.productRoutes().productPage("NRC_INCOGNITO", "1011")
                    .also { startActivityForResult(it, 9093) }

                dismiss()
            }
        })
    }

    companion object {
        fun show(fragmentManager: FragmentManager?, dialogTag: String?) {
            // Both arguments must be non-null, because the !! throws a NullPointerException
            // otherwise.
            IncognitoPopupFragment().showDialogFragment(fragmentManager!!, dialogTag!!)
        }
    }
}
