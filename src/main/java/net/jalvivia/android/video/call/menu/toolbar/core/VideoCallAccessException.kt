/*
 * Failure of VideoCallAccessSource.get; the cause is optional and defaults to null.
 */
package net.jalvivia.android.video.call.menu.toolbar.core

internal class VideoCallAccessException(cause: Throwable? = null) : Exception(cause)
