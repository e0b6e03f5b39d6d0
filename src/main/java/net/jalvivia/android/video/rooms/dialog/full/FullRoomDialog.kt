/*
 * Shows a dialog saying a room is full, with a description that includes the room's title. It logs
 * a display event once the description is set and a tap event when the positive button is pressed.
 * After the tap it dismisses itself and calls the listener. newInstance puts the title into the
 * arguments, where the lazy roomTitle reads it. The tracker comes from the registry in onAttach,
 * before onViewCreated runs.
 */
package net.jalvivia.android.video.rooms.dialog.full

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.live.video.rooms.R
import net.jalvivia.android.live.video.rooms.RoomsStyleIds
import net.jalvivia.android.live.video.rooms.databinding.FullVideoRoomDialogBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.rooms.dialog.DialogActionListener

class FullRoomDialog : ViewBindingDialogFragment<FullVideoRoomDialogBinding>(
    FullVideoRoomDialogBinding::inflate
) {

    /**
     * Resolved on first access. A missing argument throws IllegalArgumentException with this
     * message.
     */
    private val roomTitle: String by lazy {
        requireNotNull(arguments?.getString(ROOM_TITLE_ARG_KEY)) { "roomTitle is missing" }
    }

    var listener: DialogActionListener? = null

    private lateinit var appTracker: AppTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appTracker = DependencyRegistry.get(AppTracker::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, RoomsStyleIds.layerDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog cannot be dismissed by back press or an outside touch.
        setCancelable(false)
        val illustrationLayer = getBinding().illustrationLayer

        illustrationLayer.setPositiveButtonListener {
            appTracker.trackEvent("AudioRoom", "AudioRoom_PopinRoomFullCta_Tap", roomTitle)
            dismiss()
            // The listener is notified after dismiss and may be null, in which case nothing more
            // happens.
            listener?.onCtaCancelled()
        }

        // The resource string serves as a format template that takes the title as its argument.
        // For example, a template holding one %s with title Jazz yields that text with Jazz in
        // place of %s.
        with(illustrationLayer.resources) {
            val roomFullText = getString(R.string.full_room_description)
            illustrationLayer.setDescription(roomFullText.format(roomTitle))
        }

        // Logged after the description is filled, and again on each view recreation.
        appTracker.trackEvent("AudioRoom", "AudioRoom_PopinRoomFull_Display", roomTitle)
    }

    companion object {
        private const val ROOM_TITLE_ARG_KEY = "room_title_arg_key"

        fun newInstance(roomTitle: String): FullRoomDialog {
            return FullRoomDialog().apply {
                arguments = bundleOf(ROOM_TITLE_ARG_KEY to roomTitle)
            }
        }
    }
}
