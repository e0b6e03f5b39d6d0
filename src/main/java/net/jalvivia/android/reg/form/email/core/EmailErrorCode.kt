package net.jalvivia.android.reg.form.email.core

/**
 * List of possible error codes.
 */
enum class EmailErrorCode {
    NOT_BLANK,
    BAD_FORMAT,
    ALREADY_EXIST,
    DOMAIN_BLACKLISTED,
    /**
     * Fallback when the server's first error message maps to no known code.
     */
    OTHER,
}
