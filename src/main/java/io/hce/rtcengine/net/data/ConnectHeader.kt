/*
 * Holds a login and passcode pair, both non-null strings.
 */
package io.hce.rtcengine.net.data

data class ConnectHeader(
    val login: String,
    val passcode: String
)
