/*
 * Three-digit values, optionally prefixed, get a non-breaking space and "cm" appended; all other
 * values are capitalized.
 */
package net.jalvivia.android.criteria.presentation

import java.util.Locale

internal fun String.formatCriteriaValue() =
    if (matches(Regex("^([-+><]|(alle\\s)|(ily\\s))?\\d{3}$"))) "$this\u00A0cm"
    else capitalize(Locale.getDefault())
