/*
 * Account data sent or read by the API, with the JSON key nickname mapped to pseudonym; confirmed
 * is false unless the body sets it.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.Json

data class Account(
    var email: String? = null,
    var password: String? = null,
    @Json(name = "nickname") var pseudonym: String? = null,
    var confirmed: Boolean = false,
    var enc: String? = null
)
