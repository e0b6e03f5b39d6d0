package net.jalvivia.android.advertising.models

/**
 * Model of advertising configuration which must provide a way to know if
 * advertising should be display and its pressure.
 */
data class AdvertisingConfiguration(
    val id: String,
    val isDisplayable: Boolean,
    val segmentation: Map<String, Any>,
    val frequencyReg: Int,
    val frequencySub: Int,
) {
    /**
     * Lists every constructor property, so the full segmentation map shows up wherever this is
     * logged.
     */
    override fun toString(): String {
        return "AdvertisingConfiguration(id=$id, isDisplayable=$isDisplayable, segmentation=$segmentation, frequencyReg=$frequencyReg, frequencySub=$frequencySub)"
    }
}
