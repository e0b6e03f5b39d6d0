/*
 * Holds a currency code with a public and a member price, both Floats.
 */
package net.jalvivia.android.api.xl.models.socialevents.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonPrice(
    val currency_code: String,
    val `public`: Float,
    val member: Float,
)
