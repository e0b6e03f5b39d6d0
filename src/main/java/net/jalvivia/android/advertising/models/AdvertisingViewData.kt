package net.jalvivia.android.advertising.models

/**
 * Model that contains data which are use by the view
 */
data class AdvertisingViewData(
    val id: String,
    val segmentation: Map<String, Any>,
) {
    /**
     * Prints the id and the full segmentation map.
     */
    override fun toString(): String {
        return "AdvertisingViewData(id=$id, segmentation=$segmentation)"
    }
}
