package net.jalvivia.android.api.xl.models

/**
 * A member's sign-in: identifier is the email or nickname.
 */
data class Credential(val identifier: String = "", val secret: String = "")
