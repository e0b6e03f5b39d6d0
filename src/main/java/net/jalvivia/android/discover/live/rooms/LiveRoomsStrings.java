/*
 * Exposes the live rooms label string resource as a public constant.
 */
package net.jalvivia.android.discover.live.rooms;

public final class LiveRoomsStrings {

    public static final int liveRoomsLabel = R.string.live_rooms_label;

}
