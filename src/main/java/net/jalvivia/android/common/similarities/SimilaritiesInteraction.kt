package net.jalvivia.android.common.similarities

/**
 * Told when the user opens the similarities list.
 */
interface SimilaritiesInteraction {
    fun onSimilaritiesOpened()
}
