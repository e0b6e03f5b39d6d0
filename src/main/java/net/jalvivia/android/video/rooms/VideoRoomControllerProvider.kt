/*
 * A no-argument function type; invoking it yields a VideoRoomController.
 */
package net.jalvivia.android.video.rooms

interface VideoRoomControllerProvider : () -> VideoRoomController
