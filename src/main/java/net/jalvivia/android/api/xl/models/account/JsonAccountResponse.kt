/*
 * Body pairing an account with its metas, each null when absent, read through a Moshi-generated
 * adapter.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonAccountResponse(
    val account: JsonAccount? = null,
    val metas: JsonMetas? = null
)
