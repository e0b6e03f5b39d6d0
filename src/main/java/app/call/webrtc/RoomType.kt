/*
 * Selects which session JoinFactory.create builds: CallPresenter or GroupCallSession.
 */
package app.call.webrtc

enum class RoomType {
    CALL, GROUP
}
