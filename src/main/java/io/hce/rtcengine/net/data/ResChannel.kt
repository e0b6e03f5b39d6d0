/*
 * Data class holding a channel id string and a URL string.
 */
package io.hce.rtcengine.net.data

data class ResChannel(val channelId: String, val url: String)
