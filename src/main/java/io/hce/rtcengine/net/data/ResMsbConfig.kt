/*
 * Groups four string settings into one immutable value with structural equality.
 */
package io.hce.rtcengine.net.data

data class ResMsbConfig(
    val wss: String,
    val username: String,
    val password: String,
    val authVersion: String
)
