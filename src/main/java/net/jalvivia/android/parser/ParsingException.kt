package net.jalvivia.android.parser

/**
 * Raised when a parsed value is missing or malformed; the message names the key and the value.
 */
class ParsingException(message: String, cause: Throwable? = null) : Exception(message, cause)
