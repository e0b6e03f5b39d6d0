/*
 * Error with an optional message and cause, declared as thrown by rights lookups.
 */
package net.jalvivia.android.video.call.menu.toolbar.store

class VideoCallAccessStoreException(
    message: String? = null,
    cause: Throwable? = null
) : Throwable(message, cause)
