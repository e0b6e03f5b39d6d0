/*
 * Tags for partial rebinds, telling the adapter to refresh only a row's audio or video part.
 */
package net.jalvivia.android.video.rooms.ui

enum class ChangePayload {
    AUDIO, VIDEO
}
