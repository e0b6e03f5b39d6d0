/*
 * Error value with a description and optional Throwable; toString prints the cause labelled e.
 */
package io.hce.rtcengine

data class HceError(
    val description: String,
    val cause: Throwable? = null) {

    override fun toString(): String = "HceError(description=$description, e=$cause)"
}
