/*
 * Error codes compared with the code string of API errors. NULL, whose code is empty, is the
 * fallback when nothing matches.
 */
package net.jalvivia.android.api.xl

enum class XlErrorCode(val code: String) {
    BAD_REQUEST("BAD_REQUEST"),
    SUSPENDED_ACCOUNT("SUSPENDED_ACCOUNT"),
    INVALID_GRANT("INVALID_GRANT"),
    CAPTCHA_TOKEN_NOT_RECEIVED("CAPTCHA_TOKEN_NOT_RECEIVED"),
    INVALID_CAPTCHA("INVALID_CAPTCHA"),
    BANNED_IP("BANNED_IP"),
    BANNED_EMAIL("BANNED_EMAIL"),
    NULL("");
}
