/*
 * Simulcast layers a remote user can prefer, each with a string value.
 */
package app.call.webrtc

enum class SimulcastLayer(val value: String) {
    MID("mid"),
    LOW("low");
}
