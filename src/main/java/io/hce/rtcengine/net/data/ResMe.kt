/*
 * Data class of three non-null strings describing a user and its application.
 */
package io.hce.rtcengine.net.data

data class ResMe(val userId: String, val applicationId: String, val channelStructureType: String)
