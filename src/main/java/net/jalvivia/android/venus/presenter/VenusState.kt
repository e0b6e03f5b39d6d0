/*
 * Three view states: members to show as MemberListViewData, an error message, or the Empty
 * singleton holding no data.
 */
package net.jalvivia.android.venus.presenter

import net.jalvivia.android.members.list.common.presenter.MemberListViewData

sealed class VenusState {

    class Content(private val members: MemberListViewData) : VenusState() {
        fun members(): MemberListViewData = members
    }

    class Error(private val message: String) : VenusState() {
        fun message(): String = message
    }

    object Empty : VenusState()
}
