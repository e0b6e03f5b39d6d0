/*
 * Exposes the four drawable ids of call rows as Java constants: audio and video, each in a plain
 * and a missed variant.
 */
package net.jalvivia.android.inboxplugin.call;

import net.jalvivia.android.R;

public final class CallIcon {
    public static final int audioCall = R.drawable.ic_inbox_call_audio;
    public static final int missedAudioCall = R.drawable.ic_inbox_call_audio_missed;
    public static final int videoCall = R.drawable.ic_inbox_call_video;
    public static final int missedVideoCall = R.drawable.ic_inbox_call_video_missed;
}
