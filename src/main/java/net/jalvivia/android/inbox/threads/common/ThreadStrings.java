/*
 * Re-exports thread string resource ids as static int constants: texts for anonymous and inactive
 * members, gif, song and call messages, the draft prefix, mutual matches and unsupported types.
 */
package net.jalvivia.android.inbox.threads.common;

import net.jalvivia.android.inbox.R;

/**
 * Unlike the view id classes, these ids come from the inbox module's R class, not the app's.
 */
public final class ThreadStrings {
    public static final int anonymousNickname = R.string.inbox_thread_anonymous_nickname;
    public static final int closedByUser = R.string.inbox_thread_closed_by_user;
    public static final int fraudUser = R.string.inbox_thread_fraud_user;
    public static final int suspendedMember = R.string.inbox_thread_suspended_member;
    public static final int sentGif = R.string.inbox_thread_sent_gif;
    public static final int receivedGif = R.string.inbox_thread_received_gif;
    public static final int sentSong = R.string.inbox_thread_sent_song;
    /**
     * Each song text has a plain and an Fx variant, for both sent and received songs, and each
     * variant is a separate resource.
     */
    public static final int sentSongFx = R.string.inbox_thread_sent_song_fx;
    public static final int receivedSong = R.string.inbox_thread_received_song;
    public static final int receivedSongFx = R.string.inbox_thread_received_song_fx;
    public static final int draftPrefix = R.string.inbox_thread_draft_prefix;
    public static final int mutualMatch = R.string.inbox_thread_mutual_match;
    public static final int videoCall = R.string.inbox_thread_video_call;
    public static final int callEnabled = R.string.inbox_thread_call_enabled;
    public static final int audioCall = R.string.inbox_thread_audio_call;
    public static final int unsupportedType = R.string.inbox_thread_unsupported_type;
}
