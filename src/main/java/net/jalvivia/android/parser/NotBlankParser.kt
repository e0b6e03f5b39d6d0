/*
 * Passes the parser on if its value is non-blank, else throws.
 */
package net.jalvivia.android.parser

inline fun Parser<String>.requireNotBlank() = takeIf { it.value.isNotBlank() }
        ?: throwError("${this.key} is blank")
