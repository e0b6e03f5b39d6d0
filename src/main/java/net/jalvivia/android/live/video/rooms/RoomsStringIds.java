/*
 * Holds a single fixed int constant; the class has no methods.
 */
package net.jalvivia.android.live.video.rooms;

public final class RoomsStringIds {
    public static final int emptyLabel = 2131952388;
}
