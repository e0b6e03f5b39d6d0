/*
 * Members loaded so far, with completion, failure and payment flags; total defaults to null.
 */
package net.jalvivia.android.members.list.common.core

data class MemberList(
    val listComplete: Boolean,
    val hasFailed: Boolean,
    val members: List<SimpleMember>,
    val shouldUserPay: Boolean,
    val total: Int? = null
)
