/*
 * Error payload with a required code and a nullable message and info.
 */
package io.hce.rtcengine.net.data

data class ErrorBody(
    val message: String?,
    val code: String,
    val info: String?
)
