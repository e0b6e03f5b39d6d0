package net.jalvivia.android.api.xl.services

/**
 * A cookie consent as a query value: "true", "false", or empty when the member has not chosen.
 */
internal object CookiePolicyValues {

    fun toQueryValue(consent: Boolean?): String = consent?.toString() ?: ""
}
