package net.jalvivia.android.me.calls.badges.manage.update.core

/**
 * Model representing interest call badges to update.
 */
data class CallBadgesToUpdate(val type: String, val value: Boolean)
