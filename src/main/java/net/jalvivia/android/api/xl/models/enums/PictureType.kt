/*
 * A picture's kind by API string; fromValue matches exactly, case included, else returns null.
 */
package net.jalvivia.android.api.xl.models.enums

enum class PictureType(val value: String) {
    PORTRAIT("portrait"),
    ALBUM("album");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): PictureType? = values().firstOrNull { it.value == value }
    }
}
