/*
 * An advertising pressure: an id and a frequency, each null when missing.
 */
package net.jalvivia.android.api.xl.models.advertising

import com.squareup.moshi.Json

data class JsonAdvertisingPressure(
    val id: String? = null,
    val frequency: Int? = null
)
