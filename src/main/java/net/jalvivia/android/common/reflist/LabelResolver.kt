package net.jalvivia.android.common.reflist

/**
 * Unknown keys give null, so callers need their own fallback label.
 */
interface LabelResolver {

    /**
     * Resolve a label for the given [kvk] and [key].
     * Returns null if no label is mapped for the key.
     */
    fun resolveLabel(kvk: String, key: String): String?

}
