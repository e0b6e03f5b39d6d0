package net.jalvivia.android.one.profile.view.member.core

/** Loads one member of the swipe stack and hands the outcome to the presenter. */
interface MemberInteractor {
    fun loadMember(aboId: String)
}
