/*
 * Groups two fixed int constants; the class has no methods.
 */
package net.jalvivia.android.live.video.room.participants;

public final class ParticipantsIds {
    public static final int avatarDrawable = 2131231323;
    public static final int badgeDrawable = 2131231325;
}
