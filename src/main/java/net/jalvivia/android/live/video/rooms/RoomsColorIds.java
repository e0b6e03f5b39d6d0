/*
 * Holds a single fixed int constant in a final class with no methods.
 */
package net.jalvivia.android.live.video.rooms;

public final class RoomsColorIds {
    public static final int hintColor = 2131099703;
}
