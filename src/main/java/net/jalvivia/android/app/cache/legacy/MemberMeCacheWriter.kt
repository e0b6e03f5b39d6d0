/*
 * Listens for changed Members values and passes only the wrapped member, not the wrapper, to
 * MemberRepository.updateMember.
 */
package net.jalvivia.android.app.cache.legacy

import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.app.member.MemberRepository
import net.jalvivia.android.cache.CacheListener

class MemberMeCacheWriter(
    val memberMeManager: MemberRepository
) : CacheListener<Members> {

    override fun onValueChanged(value: Members) {
        memberMeManager.updateMember(value.member)
    }

}
