package net.jalvivia.android.app.core

/** A failure to load the data, with what went wrong and its cause. */
class EditProfileException(message: String, cause: Throwable? = null) : Exception(message, cause)
