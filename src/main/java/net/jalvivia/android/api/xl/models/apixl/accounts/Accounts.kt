/*
 * Models a sign-up request body made of account credentials, member profile data, tracking metas
 * and a blackbox string. Each of these is nullable and defaults to null. Moshi serializes it
 * through the generated adapter, which writes account and member under the keys "accounts" and
 * "members". The nested Builder collects flat fields, and build() spreads them into the three
 * nested objects.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import net.jalvivia.android.api.xl.models.apixl.members.Geo
import net.jalvivia.android.api.xl.models.apixl.members.JsonProfile
import net.jalvivia.android.api.xl.models.apixl.members.JsonSearch
import net.jalvivia.android.api.xl.models.apixl.members.put.MutableMember

@JsonClass(generateAdapter = true)
data class Accounts(
    @Json(name = "accounts")
    var account: Account? = null,
    @Json(name = "members")
    var member: MutableMember? = null,
    var metas: Metas? = null,
    var blackbox: String? = null
) {

    class Builder {

        var pseudonym: String? = null
        /**
         * Private, so it is reached only through getEmail and setEmail; setEmail returns the
         * builder, which allows chained calls.
         */
        private var email: String? = null
        var password: String? = null
        var confirmed = false

        var geo: Geo? = null
        var postalCode: String? = null

        var search: JsonSearch? = null
        var profile: JsonProfile? = null

        var source: String? = null
        var campaign: String? = null

        var blackboxValue: String? = null
        var medium: String? = null
        var referrer: String? = null
        var optin: JsonOptin? = null

        fun getEmail(): String? = email
        fun setEmail(email: String?) = apply {
            this.email = email
        }

        /**
         * Always creates non-null Account, MutableMember and Metas objects, even when every
         * builder field is still unset.
         */
        fun build(): Accounts = Accounts(
            account = Account(
                email = email,
                password = password,
                pseudonym = pseudonym,
                confirmed = confirmed
            ),
            member = MutableMember(
                profile = profile,
                search = search,
                geo = geo,
                postalCode = postalCode
            ),
            metas = Metas(
                source = source,
                campaign = campaign,
                medium = medium,
                referrer = referrer,
                optins = optin
            ),
            blackbox = blackboxValue
        )
    }
}
