package net.jalvivia.android.members.list.common.ui

/**
 * The account state of a listed member is the row's MemberStatus.
 */
typealias AccountState = MemberStatus
