/*
 * The Similarity entries, defaulting to an empty list.
 */
package net.jalvivia.android.api.xl.models.similarities

data class Similarities(val similarities: List<Similarity> = emptyList())
