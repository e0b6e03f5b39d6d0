/*
 * Calls the rooms service twice, first for the current participants and then for the past ones,
 * and merges both replies into one flat list of grid rows. Each member goes through
 * MemberListMapper and then SimpleMemberMapper before it is wrapped as a row. Current rows come
 * first, followed by the past block.
 */
package net.jalvivia.android.live.audio.room.participants

import android.content.res.Resources
import java.time.Clock
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.discover.R
import net.jalvivia.android.live.audio.room.participants.presentation.MemberItemViewState
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.presenter.InteractionDateFormatter
import net.jalvivia.android.members.list.common.presenter.SimpleMemberMapper
import net.jalvivia.android.members.list.common.repository.MemberListMapper

/**
 * The participants of a room: who is in it now, then, under a label, who took part before with the
 * time since. Null when the room can't be read.
 */
class ParticipantsRepository(
    private val liveRoomsService: LiveRoomsService,
    dateFormatter: InteractionDateFormatter,
    private val interactionStore: InteractionsStore,
    private val clock: Clock,
    private val resources: Resources
) {
    private val parser = MemberListMapper()
    private val mapper = SimpleMemberMapper(resources, dateFormatter)

    fun load(roomId: String): List<MemberItemViewState>? = try {
        // The current-participants call takes an empty string as its second argument, which is
        // passed on unchanged.
        val current = liveRoomsService.getRoomCurrentParticipants(roomId, "")
        val past = liveRoomsService.getRoomPastParticipants(roomId)
        // If either reply fails, both lists are dropped and null is returned, so a partial list
        // never comes back.
        if (!current.isSuccessful || !past.isSuccessful) null else {
            // Current attendees carry no date. A null body or a null attendee list gives no rows.
            val now = current.body?.attendees.orEmpty().map { it.toItem(null) }
            // Each past group stamps its own date on every participant in it, and groups and
            // members keep the order the service sent.
            val before = past.body.orEmpty().flatMap { group -> group.participants.map { it.toItem(group.date) } }
            // The label is added only when past rows exist. For example, 2 current and 3 past give
            // 6 rows (2 members, the label, then 3 members), while 2 current and 0 past give 2
            // rows.
            now + (if (before.isEmpty()) emptyList() else listOf(MemberItemViewState.Item(resources.getString(R.string.participants_past))) + before)
        }
    } catch (e: XlException) {
        // Only XlException is turned into null. Any other exception still reaches the caller.
        null
    }

    /**
     * A member whose interactions are null is parsed with an empty list.
     */
    private fun Member.toItem(date: java.time.OffsetDateTime?) =
        MemberItemViewState.Member(mapper.toViewModel(parser.parse(this, interactions.orEmpty(), date), false))
}
