/*
 * The rooms screen is either still loading or has a list of items.
 */
package net.jalvivia.android.discover.live.video.rooms

sealed class RoomsState {
    object Loading : RoomsState()
    data class Success(val list: List<FakeDoorItem>) : RoomsState()
}
