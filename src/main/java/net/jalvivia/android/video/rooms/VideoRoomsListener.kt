/*
 * Receives the success or failure of engine initialization.
 */
package net.jalvivia.android.video.rooms

interface VideoRoomsListener {

    fun onInitialized()

    fun onInitializationFailed()
}
