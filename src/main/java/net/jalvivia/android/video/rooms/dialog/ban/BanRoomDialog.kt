/*
 * Shows a dialog telling the user they have no access to a room. It logs a display event when its
 * view is built and a tap event when the positive button is pressed, then closes and notifies the
 * listener. Build it through newInstance so the room title is in the arguments. onAttach sets the
 * tracker before onViewCreated uses it.
 */
package net.jalvivia.android.video.rooms.dialog.ban

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.live.video.rooms.RoomsStyleIds
import net.jalvivia.android.live.video.rooms.databinding.BanVideoRoomDialogBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.rooms.dialog.DialogActionListener

class BanRoomDialog : ViewBindingDialogFragment<BanVideoRoomDialogBinding>(
    BanVideoRoomDialogBinding::inflate
) {

    /**
     * Read on first use. A missing argument throws IllegalArgumentException, and that first
     * happens at the display event in onViewCreated.
     */
    private val roomTitle: String by lazy {
        requireNotNull(
            arguments?.getString(ROOM_TITLE_ARG_KEY)
        ) { "roomTitle is missing" }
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
        // Back presses and outside touches do not close it, so the user has to tap the button.
        setCancelable(false)
        getBinding().iconLayer.setPositiveButtonListener {
            appTracker.trackEvent("AudioRoom", "AudioRoom_PopinNoAccessCta_Tap", roomTitle)
            // The dialog is dismissed before the listener is called. With no listener set, a tap
            // only logs the event and closes the dialog.
            dismiss()
            listener?.onCtaCancelled()
        }

        appTracker.trackEvent("AudioRoom", "AudioRoom_PopinNoAccess_Display", roomTitle)
    }

    companion object {
        private const val ROOM_TITLE_ARG_KEY = "room_title_arg_key"

        fun newInstance(roomTitle: String): BanRoomDialog {
            return BanRoomDialog().apply {
                arguments = bundleOf(ROOM_TITLE_ARG_KEY to roomTitle)
            }
        }
    }
}
