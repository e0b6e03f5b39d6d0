/*
 * A purchase receipt; its JSON keys are the snake_case property names.
 */
package net.jalvivia.android.api.xl.models.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Receipt(
    val sku: String,
    val order_id: String,
    val purchase_token: String
)
