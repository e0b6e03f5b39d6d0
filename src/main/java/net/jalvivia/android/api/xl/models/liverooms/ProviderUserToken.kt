/*
 * A token string read from the provider_user_token key.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProviderUserToken(val provider_user_token: String)
