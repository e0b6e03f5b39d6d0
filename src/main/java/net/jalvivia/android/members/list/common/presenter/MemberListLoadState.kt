/*
 * Load state for further list content: none, in progress, or failed.
 */
package net.jalvivia.android.members.list.common.presenter

enum class MemberListLoadState{
    NONE,
    LOADING,
    FAILED
}
