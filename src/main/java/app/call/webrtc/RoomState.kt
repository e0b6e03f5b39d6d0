/*
 * Names four room connection phases: joining, joined, left, rejoining.
 */
package app.call.webrtc

enum class RoomState {
    JOINING, JOINED, LEAVE, REJOINING,
}
