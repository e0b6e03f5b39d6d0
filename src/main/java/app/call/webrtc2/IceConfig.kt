/*
 * Holds a list of ICE server URLs with an optional username and password.
 */
package app.call.webrtc2

data class IceConfig(
    val urls: List<String>,
    val username: String?,
    val password: String?,
)
