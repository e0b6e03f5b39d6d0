package net.jalvivia.android.app.profile.answer.core

/**
 * Loading the member or the referential list for an answer failed.
 */
class AnswersException(message: String, cause: Throwable? = null) : Exception(message, cause)
