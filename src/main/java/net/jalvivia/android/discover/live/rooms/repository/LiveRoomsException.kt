/*
 * A live rooms failure that needs a message; its cause defaults to null.
 */
package net.jalvivia.android.discover.live.rooms.repository

class LiveRoomsException(message: String, cause: Throwable? = null) : Exception(message, cause)
