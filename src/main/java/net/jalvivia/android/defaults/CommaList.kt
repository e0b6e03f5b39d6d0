/*
 * Splits on ", "; empty input gives an empty list instead of [""].
 */
package net.jalvivia.android.defaults

fun String.splitCommaList(): List<String> =
    if (isEmpty()) {
        emptyList()
    } else {
        split(", ")
    }
