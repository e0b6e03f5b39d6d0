/*
 * Maps offer type codes to enum constants. Some codes contain hyphens, so lookup must go by code,
 * not by constant name.
 */
package net.jalvivia.android.specialoffers.model

internal enum class SpecialOfferType(val code: String) {
    PERCENTAGE_LIST_30("PERCENTAGE_LIST-30"),
    PERCENTAGE_LIST_50("PERCENTAGE_LIST-50"),
    MONTH_FREE("MONTH_FREE"),
    AGGRESSIVE_PROMO("AGGRESSIVE_PROMO");

    companion object {
        /**
         * Returns null for a null code or for any code that no constant has.
         */
        fun findByCode(code: String?) = values().firstOrNull {
            code == it.code
        }
    }
}
