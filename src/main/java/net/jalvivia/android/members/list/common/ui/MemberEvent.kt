package net.jalvivia.android.members.list.common.ui

/**
 * What a row click hands to its listener: the member and the state of its account.
 */
data class MemberEvent(val memberId: String, val status: AccountState) {

    val aboId: String get() = memberId
}
