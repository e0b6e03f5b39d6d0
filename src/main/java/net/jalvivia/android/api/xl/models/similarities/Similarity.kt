/*
 * One similarity: a key and its integer values, both nullable.
 */
package net.jalvivia.android.api.xl.models.similarities

data class Similarity(val key: String? = null, val values: List<Int>? = null)
