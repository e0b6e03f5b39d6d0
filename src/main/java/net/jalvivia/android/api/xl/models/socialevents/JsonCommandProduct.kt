/*
 * One product line, keyed by the property names itemName and itemNumber.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonCommandProduct(val itemName: String, val itemNumber: Int)
