/*
 * A receiver's names and email, under snake_case keys.
 */
package net.jalvivia.android.api.xl.models.socialevents

data class JsonReceiver(
    val first_name: String,
    val last_name: String,
    val email: String
)
