/*
 * Holds a single fixed int constant in a final class with no methods.
 */
package net.jalvivia.android.live.video.rooms;

public final class RoomsDimenIds {
    public static final int avatarBorderRadius = 2131165893;
}
