/*
 * Shows a confirmation dialog before pictures are deleted, with style and text taken from
 * PhotoWarningLayerStyles and PhotoWarningLayerStrings. onAttach takes the tracker, account
 * gateway and brand resources from DependencyRegistry before the view is built. The primary button
 * reports confirmation through warningDialogListener, then dismisses. The secondary button logs a
 * cancel click event, then dismisses.
 */
package net.jalvivia.android.warning.layer

import android.content.Context
import android.os.Bundle
import android.view.View
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.profile.edition.photo.warning.layer.PhotoWarningLayerStrings
import net.jalvivia.android.profile.edition.photo.warning.layer.PhotoWarningLayerStyles
import net.jalvivia.android.profile.edition.photo.warning.layer.databinding.PhotoWarningLayerBinding
import net.jalvivia.android.tracker.AppTracker

class PictureDeleteWarningLayer :
    ViewBindingDialogFragment<PhotoWarningLayerBinding>(PhotoWarningLayerBinding::inflate) {

    lateinit var tracker: AppTracker
    lateinit var account: AccountGateway
    lateinit var brandResources: BrandResources
    /**
     * Nothing in this class assigns it, so whoever shows the dialog must set it before the primary
     * button is tapped, or the lateinit access throws.
     */
    lateinit var warningDialogListener: WarningDialogListener

    private fun onDeleteConfirmed(view: View) {
        warningDialogListener.onWarningConfirmed()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        tracker.trackEvent("Layer", "Click", "Delete_Pictures_Cancel")
        dismiss()
    }

    // region Fragment lifecycle callbacks
    override fun onAttach(context: Context) {
        super.onAttach(context)
        with(DependencyRegistry) {
            tracker = get(AppTracker::class.java)
            account = createAccountGatewayFromInjector()
            brandResources = get(BrandResources::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, PhotoWarningLayerStyles.styleId)
        // Back presses and outside taps cannot dismiss it, so only the two buttons close the
        // dialog.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on each onViewCreated, so a recreated view logs another display event.
        tracker.trackEvent("Layer", "Display", "Delete_Pictures")
        with(getBinding()) {
            // The brand name fills the format argument of the title string.
            message.text = getString(PhotoWarningLayerStrings.titleStringId, brandResources.name)
            primaryButton.setOnClickListener { onDeleteConfirmed(it) }
            secondaryButton.setOnClickListener { onCancelClicked(it) }
        }
    }
    // endregion
}
