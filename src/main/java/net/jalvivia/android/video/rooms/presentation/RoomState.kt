/*
 * Three room states without data, each a singleton compared by identity.
 */
package net.jalvivia.android.video.rooms.presentation

sealed class RoomState {
    object Closed: RoomState()
    object Idle: RoomState()
    object Active: RoomState()
}
