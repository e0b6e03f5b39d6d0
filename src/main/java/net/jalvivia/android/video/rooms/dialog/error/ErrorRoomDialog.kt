/*
 * Shows a dialog reporting a technical problem with a room. It logs a display event whenever its
 * view is created and a tap event when the positive button is pressed, then dismisses itself and
 * calls the listener. The room title arrives in the arguments set by newInstance and labels both
 * events. The tracker is fetched in onAttach, which runs before onViewCreated uses it.
 */
package net.jalvivia.android.video.rooms.dialog.error

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.live.video.rooms.RoomsStyleIds
import net.jalvivia.android.live.video.rooms.databinding.ErrorVideoRoomDialogBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.rooms.dialog.DialogActionListener

class ErrorRoomDialog : ViewBindingDialogFragment<ErrorVideoRoomDialogBinding>(
    ErrorVideoRoomDialogBinding::inflate
) {

    var listener: DialogActionListener? = null

    /**
     * Evaluated lazily. If newInstance was skipped, the argument is null and requireNotNull throws
     * when the display event is logged.
     */
    private val roomTitle: String by lazy {
        requireNotNull(arguments?.getString(ROOM_TITLE_ARG_KEY)) { "roomTitle is missing" }
    }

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
        // Turning cancel off leaves the button as the user's way to close it.
        setCancelable(false)
        getBinding().iconLayer.apply {
            setPositiveButtonListener {
                appTracker.trackEvent("AudioRoom", "AudioRoom_PopinTechIssueCta_Tap", roomTitle)
                // Qualified with this@ErrorRoomDialog so that dismiss and listener resolve to the
                // dialog rather than to the layer that is the receiver of apply.
                this@ErrorRoomDialog.dismiss()
                this@ErrorRoomDialog.listener?.onCtaCancelled()
            }
        }

        // Runs on every view creation, so a recreated view logs another display event.
        appTracker.trackEvent("AudioRoom", "AudioRoom_PopinTechIssue_Display", roomTitle)
    }

    companion object {
        private const val ROOM_TITLE_ARG_KEY = "room_title_arg_key"

        fun newInstance(roomTitle: String): ErrorRoomDialog {
            return ErrorRoomDialog().apply {
                arguments = bundleOf(ROOM_TITLE_ARG_KEY to roomTitle)
            }
        }
    }
}
