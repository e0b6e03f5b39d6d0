/*
 * Describes one photo by its id, its kind and whether it is valid.
 */
package net.jalvivia.android.deletephoto.core

data class Photo(
    val id: String,
    val type: PhotoType,
    val isValid: Boolean
)
