/*
 * Pairs the loaded MemberList with the isLookingForMale flag that the presenter uses to pick its
 * title and description strings.
 */
package net.jalvivia.android.activities.lists.visits.filtered.core

import net.jalvivia.android.members.list.common.core.MemberList

data class VisitsFilteredList(
    val isLookingForMale: Boolean,
    val memberList: MemberList
)
