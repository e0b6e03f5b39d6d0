/*
 * Backs a ViewPager2 with one fragment per room. Each page is built by the host's child
 * fragmentFactory and receives that room's id and enabled flag as arguments.
 */
package net.jalvivia.android.live.audio.room.participants.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.jalvivia.android.live.audio.rooms.presentation.RoomItem

/**
 * One participants page per room, built through the host's child fragment factory.
 */
class ParticipantsAdapter(private val host: Fragment) : FragmentStateAdapter(host) {

    private var rooms: List<RoomItem> = emptyList()

    fun submit(attendees: List<Int>, rooms: List<RoomItem>) {
        this.rooms = rooms
        // All pages are refreshed, since the room list is replaced whole.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rooms.size

    /**
     * Reads rooms when it is called, so a page is built from the list set by the most recent
     * submit.
     */
    override fun createFragment(position: Int): Fragment =
        host.childFragmentManager.fragmentFactory
            .instantiate(host.requireContext().classLoader, ParticipantsListFragment::class.java.name)
            .apply { arguments = ParticipantsListFragment.createArguments(rooms[position].id, rooms[position].isEnabled) }
}
