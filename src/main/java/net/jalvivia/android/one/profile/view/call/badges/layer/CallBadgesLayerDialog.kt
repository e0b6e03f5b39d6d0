/*
 * Builds an alert from the CallBadgesViewData that newInstance stores in the arguments, and
 * reports the tapped button to the listener set on this instance.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.CallBadgesViewData

/**
 * The call-badges layer shown after ten swipes: it offers to turn the badges on, or tells that
 * they are on.
 */
class CallBadgesLayerDialog : DialogFragment() {

    /**
     * The listener lives only in this instance, not in the arguments. While it is unset, a button
     * click just closes the dialog.
     */
    private var listener: CallBadgesLayerListener? = null

    fun setCallBadgesLayerListener(callBadgesLayerListener: CallBadgesLayerListener) {
        listener = callBadgesLayerListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Create the dialog through newInstance: without arguments requireArguments throws, and a
        // missing item fails requireNotNull.
        val item = requireNotNull(requireArguments().getParcelable<CallBadgesViewData>(ARG_ITEM))
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(item.title)
            .setMessage(item.message)
        // In the offer layout OK reports onCallBadgesShown and Cancel reports onRatingShown.
        // Otherwise the single OK reports onRatingShown.
        return if (item.offersCallBadges) {
            builder.setPositiveButton(android.R.string.ok) { _, _ -> listener?.onCallBadgesShown() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onRatingShown() }
                .create()
        } else {
            builder.setPositiveButton(android.R.string.ok) { _, _ -> listener?.onRatingShown() }.create()
        }
    }

    companion object {
        private const val ARG_ITEM = "CALL_BADGES_LAYER.ARGS.ITEM"

        fun newInstance(item: CallBadgesViewData) =
            CallBadgesLayerDialog().apply { arguments = bundleOf(ARG_ITEM to item) }
    }
}
