package net.jalvivia.android.inboxplugin.giphy.common.model

/**
 * A GIF that can be shown and sent: its Giphy id and image address.
 */
data class Giphy(val id: String, val url: String?)
