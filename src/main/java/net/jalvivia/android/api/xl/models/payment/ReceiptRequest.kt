/*
 * Wraps a single Receipt under the receipts key.
 */
package net.jalvivia.android.api.xl.models.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptRequest(
    val receipts: Receipt
)
