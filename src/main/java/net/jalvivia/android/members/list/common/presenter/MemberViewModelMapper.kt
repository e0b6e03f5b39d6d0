/*
 * Maps a SimpleMember to its row view model, with an alternateName flag chosen on each call.
 */
package net.jalvivia.android.members.list.common.presenter

import net.jalvivia.android.members.list.common.core.SimpleMember

interface MemberViewModelMapper {
    fun toViewModel(simpleMember: SimpleMember, alternateName: Boolean): SimpleMemberViewModel
}
