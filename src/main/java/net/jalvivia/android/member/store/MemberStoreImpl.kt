/*
 * Keeps an in-memory copy of the current member and pushes each change to the server through
 * MembersService.putMemberMe. Each setter builds a modified copy, replaces the local member, calls
 * every registered observer synchronously, and then sends the request. A thrown XlException or a
 * non-successful response becomes MemberMeStoreException. The local copy and the observers are
 * updated before the request, so a failed save leaves the new value in memory.
 */
package net.jalvivia.android.member.store

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonAnnounce
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMember
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableThematicAnnounce
import net.jalvivia.android.api.xl.services.MembersService

class MemberStoreImpl(
    private val service: MembersService
) : MemberMeStore {

    /**
     * This is replaced as a whole by copy on each change and never mutated in place; anyone can
     * read it, but only this class assigns it.
     */
    var member: JsonMutableMember = JsonMutableMember()
        private set

    /**
     * This immutable set is swapped on each add or remove, so notification loops iterate a stable
     * snapshot. Adding an equal lambda twice keeps only one entry.
     */
    private var observers = setOf<() -> Unit>()

    override val announce: String?
        get() = member.announce?.value

    override fun addObserver(observer: () -> Unit) {
        observers = observers + observer
    }

    override fun removeObserver(observer: () -> Unit) {
        observers = observers - observer
    }

    /**
     * Reads additionalProfileItems, while getProfileItem reads profileItems. It returns null when
     * the map is absent or lacks the key.
     */
    override fun findProfileItem(key: String): JsonMutableProfileItem? {
        return member.additionalProfileItems?.get(key)
    }

    override fun getProfileItem(key: String): JsonMutableProfileItem? {
        return member.profileItems?.get(key)
    }

    override fun getThematicAnnounce(announceId: Int): JsonMutableThematicAnnounce? {
        return member.thematicAnnounces?.firstOrNull { it.id == announceId }
    }

    override fun putProfileItem(key: String, profileItem: JsonMutableProfileItem) {
        // A null map is treated as empty. Copying into a new mutable map leaves the current
        // member's map untouched, and an existing key is overwritten.
        val currentProfileItems = (member.profileItems ?: emptyMap()).toMutableMap()
        currentProfileItems[key] = profileItem
        saveMember(member.copy(profileItems = currentProfileItems))
    }

    override fun setAnnounce(announce: String) {
        saveMember(member.copy(announce = JsonAnnounce(value = announce)))
    }

    override fun putAdditionalProfileItem(key: String, profileItem: JsonMutableProfileItem) {
        val currentProfileItems = (member.additionalProfileItems ?: emptyMap()).toMutableMap()
        currentProfileItems[key] = profileItem
        saveMember(member.copy(additionalProfileItems = currentProfileItems))
    }

    override fun setThematicAnnounce(thematicAnnounce: JsonMutableThematicAnnounce) {
        // Locally, a null or empty value clears the list; otherwise the list holds only this
        // announce, replacing any earlier ones.
        val announce = if (!thematicAnnounce.value.isNullOrEmpty()) {
            thematicAnnounce
        } else {
            null
        }
        member = member.copy(thematicAnnounces = announce?.let { listOf(it) })
        observers.forEach { it() }

        val result = try {
            // The request uses a separate copy that always carries thematicAnnounce, even when it
            // was dropped locally for being empty.
            service.putMemberMe(JsonMutableMembers(member.copy(thematicAnnounces = listOf(thematicAnnounce))))
        } catch (e: XlException) {
            throw MemberMeStoreException("Network error", e)
        }

        if (!result.isSuccessful) {
            throw MemberMeStoreException("Request not successful (${result.code})", result.throwable)
        }
    }

    /**
     * Shared by putProfileItem, setAnnounce and putAdditionalProfileItem. It sends this.member,
     * the value just stored.
     */
    private fun saveMember(member: JsonMutableMember) {
        this.member = member
        observers.forEach { it() }

        val result = try {
            service.putMemberMe(JsonMutableMembers(this.member))
        } catch (e: XlException) {
            throw MemberMeStoreException("Network error", e)
        }

        if (!result.isSuccessful) {
            throw MemberMeStoreException("Request not successful (${result.code})", result.throwable)
        }
    }


}
