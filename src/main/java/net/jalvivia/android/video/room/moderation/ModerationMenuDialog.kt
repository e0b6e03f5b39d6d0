/*
 * Bottom-sheet menu for one room member, with a mute/unmute toggle, a report entry and a cancel
 * button. newInstance stores the member id, report data, room title and mute state in the fragment
 * arguments, and lazy properties read them back on first use. Each action calls the optional
 * ModerationListener and then dismisses the sheet. appTracker is set in onAttach, and the display,
 * tap and close events are all tracked with the room title as label.
 */
package net.jalvivia.android.video.room.moderation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.jalvivia.android.common.fragment.BaseBottomSheetViewBindingFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.live.video.room.moderation.ModerationStyleIds
import net.jalvivia.android.live.video.room.moderation.ModerationDrawableIds
import net.jalvivia.android.live.video.room.moderation.ModerationStringIds
import net.jalvivia.android.live.video.room.moderation.databinding.VideoRoomModerationMenuDialogBinding
import net.jalvivia.android.tracker.AppTracker

class ModerationMenuDialog :
    BaseBottomSheetViewBindingFragment<VideoRoomModerationMenuDialogBinding>(
        VideoRoomModerationMenuDialogBinding::inflate
    ) {

    companion object {
        private const val SESSION_USER_ID_ARG_KEY = "session_user_id_arg_key"
        private const val FLOW_CARE_VIEW_DATA_ARG_KEY = "flow_care_view_data_arg_key"
        private const val ROOM_TITLE_ARG_KEY = "room_title_arg_key"
        private const val IS_MUTED = "is_muted"

        /**
         * Passes data through arguments rather than constructor parameters, so the values are
         * restored when the system recreates the fragment.
         */
        fun newInstance(
            sessionUserId: String,
            flowCareViewData: FlowCareViewData,
            roomTitle: String,
            isMemberMute: Boolean
        ): ModerationMenuDialog = ModerationMenuDialog().apply {
            arguments = bundleOf(
                SESSION_USER_ID_ARG_KEY to sessionUserId,
                FLOW_CARE_VIEW_DATA_ARG_KEY to flowCareViewData,
                ROOM_TITLE_ARG_KEY to roomTitle,
                IS_MUTED to isMemberMute,
            )
        }
    }

    private val sessionUserId: String by lazy {
        arguments?.getString(SESSION_USER_ID_ARG_KEY)
            ?: throw IllegalAccessException("sessionUserId must not be null")
    }
    private val flowCareViewData: FlowCareViewData by lazy {
        arguments?.getParcelable<FlowCareViewData>(FLOW_CARE_VIEW_DATA_ARG_KEY)
            ?: throw IllegalAccessException("flowCareViewData must not be null")
    }
    private val roomTitle: String by lazy {
        requireNotNull(
            arguments?.getString(ROOM_TITLE_ARG_KEY),
            { "roomTitle is missing" },
        )
    }
    /**
     * getBoolean returns false for a missing key, so this throw fires only when there is no
     * arguments Bundle at all.
     */
    private val isMuted: Boolean by lazy {
        arguments?.getBoolean(IS_MUTED)
            ?: throw IllegalAccessException("isMemberMute must not be null")
    }

    /**
     * When no listener is set, taps only dismiss the sheet. Because this is a plain field, it is
     * null again on a recreated instance.
     */
    var listener: ModerationListener? = null
    private lateinit var appTracker: AppTracker

    /**
     * Chooses the branch from the mute state given at creation. Both branches act on
     * sessionUserId.
     */
    private fun onMuteClick(it: View) {
        if (isMuted) {
            appTracker.trackEvent("AudioRoom", "AudioRoom_ContextualMenuUnmute_Tap", roomTitle)
            listener?.unmuteMember(memberId = sessionUserId)
        } else {
            appTracker.trackEvent("AudioRoom", "AudioRoom_ContextualMenuMute_Tap", roomTitle)
            listener?.muteMember(memberId = sessionUserId)
        }
        // Dismissing leads to onDismiss, so every action also logs the close event after its own
        // event.
        dismiss()
    }

    private fun onReportClick(it: View) {
        listener?.reportMember(flowCareViewData = flowCareViewData)
        dismiss()
    }

    private fun onCancelClick(it: View) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated and onDismiss, which read this lateinit field.
        appTracker = DependencyRegistry.get(AppTracker::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ModerationStyleIds.videoRoomModerationSheet)
    }

    /**
     * The context is wrapped in videoRoomDialogTheme, and the fragment's sheet style is passed to
     * the BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ContextThemeWrapper(requireContext(), ModerationStyleIds.videoRoomDialogTheme)
            .run { BottomSheetDialog(this, this@ModerationMenuDialog.theme) }

    override fun onDismiss(dialog: DialogInterface) {
        appTracker.trackEvent("AudioRoom", "AudioRoom_ContextualMenuClose_Tap", roomTitle)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appTracker.trackEvent("AudioRoom", "AudioRoom_ContextualMenu_Display", roomTitle)

        // Label and start-side icon follow the mute state: unmuteLabel and unmuteIcon when
        // muted, muteLabel and muteIcon otherwise.
        getBinding().titleView.apply {
            text = resources.getString(
                if (isMuted) {
                    ModerationStringIds.unmuteLabel
                } else {
                    ModerationStringIds.muteLabel
                }
            )
            // The three zeros leave the top, right and bottom slots without a drawable.
            setCompoundDrawablesWithIntrinsicBounds(
                if (isMuted) {
                    ModerationDrawableIds.unmuteIcon
                } else {
                    ModerationDrawableIds.muteIcon
                },
                0,
                0,
                0
            )
            setOnClickListener(::onMuteClick)
        }

        // The message row opens the report flow, passing the stored flowCareViewData.
        getBinding().messageView.setOnClickListener(::onReportClick)

        // confirmButton only closes the sheet; the close event comes from onDismiss.
        getBinding().confirmButton.setOnClickListener(::onCancelClick)
    }
}
