package net.jalvivia.android.api.xl.models.apixl.accounts

data class Account(
    var email: String? = null,
    var password: String? = null,
    var pseudonym: String? = null,
    var confirmed: Boolean = false
)
