/*
 * Models a message sender whose first and last names are both required.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonSender(
    val first_name: String,
    val last_name: String,
)
