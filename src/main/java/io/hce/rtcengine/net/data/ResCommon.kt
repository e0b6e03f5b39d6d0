/*
 * Data class wrapping one non-null message string, compared by value.
 */
package io.hce.rtcengine.net.data

data class ResCommon(val message: String)
