/*
 * Upper-cases only the first character of a string and leaves the rest as it is; capitalize
 * forwards to capitalizeFirst with the default locale.
 */
package net.jalvivia.android.text

import java.util.Locale

object TextCapitalizer {

    @Deprecated(message = "Cette fonction ne doit pas continuer à être utilisé. Pourvu que les gens commence à" +
            "capitalize les vues")
    fun capitalize(value: String): String {
        return capitalizeFirst(value)
    }

    fun capitalizeFirst(value: String, locale: Locale = Locale.getDefault()): String {
        var result = value
        if (result.isNotEmpty()) {
            // Upper-casing one character can give several, e.g. "ß" becomes "SS", so the head is
            // kept as a String; empty input is returned unchanged.
            val firstChar = result[0].toString().uppercase(locale)
            val tail = result.substring(1)
            result = firstChar + tail
        }
        return result
    }
}
