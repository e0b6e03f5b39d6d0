/*
 * Copies the care flow's string resource ids into public int constants: block messages, close
 * labels and report texts.
 */
package net.jalvivia.android.flow.care;

public final class FlowCareStrings {

    /**
     * The block message comes as separate female and male resources; the caller picks which one,
     * nothing here does.
     */
    public static final int blockMessageFemale = R.string.flow_care_block_message_female;
    public static final int blockMessageMale = R.string.flow_care_block_message_male;
    public static final int closeButton = R.string.flow_care_close;
    public static final int closeLiveRoomButton = R.string.flow_care_close_live_room;
    public static final int reportDetailsTitle = R.string.flow_care_report_details_title;
    /**
     * Report success has two title and message pairs, a live-room pair and a plain one.
     */
    public static final int reportSuccessLiveRoomMessage = R.string.flow_care_report_success_live_room_message;
    public static final int reportSuccessLiveRoomTitle = R.string.flow_care_report_success_live_room_title;
    public static final int reportSuccessMessage = R.string.flow_care_report_success_message;
    public static final int reportSuccessTitle = R.string.flow_care_report_success_title;

}
