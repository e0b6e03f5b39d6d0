/*
 * The two photo kinds; only PORTRAIT is subject to the last-portrait deletion check.
 */
package net.jalvivia.android.deletephoto.core

enum class PhotoType {
    PORTRAIT,
    ALBUM
}
