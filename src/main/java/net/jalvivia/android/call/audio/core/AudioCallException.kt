package net.jalvivia.android.call.audio.core

class AudioCallException(message: String, cause: Throwable?) : Exception(message, cause)
