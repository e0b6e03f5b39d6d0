/*
 * A picture's source by API string; fromValue returns null for null or unknown strings.
 */
package net.jalvivia.android.api.xl.models.enums

enum class PictureOrigin(val value: String) {
    LIBRARY("library"),
    CAMERA("camera"),
    FACEBOOK("facebook");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): PictureOrigin? = values().firstOrNull { it.value == value }
    }
}
