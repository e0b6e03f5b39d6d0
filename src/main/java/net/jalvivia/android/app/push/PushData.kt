package net.jalvivia.android.app.push

/**
 * One received push as the group summary lists it.
 */
data class PushData(val title: String, val message: String)
