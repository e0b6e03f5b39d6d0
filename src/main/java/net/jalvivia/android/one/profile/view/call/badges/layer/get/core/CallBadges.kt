package net.jalvivia.android.one.profile.view.call.badges.layer.get.core

/**
 * activated: a call interest is on now; wasActivated: the account has had its call badges on.
 */
data class CallBadges(val activated: Boolean, val wasActivated: Boolean)
