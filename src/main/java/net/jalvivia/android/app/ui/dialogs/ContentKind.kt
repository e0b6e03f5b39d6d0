/*
 * Closed set of three content kinds, told apart by constant identity.
 */
package net.jalvivia.android.app.ui.dialogs

enum class ContentKind {
    ESSAY,
    THEMATIC_ANNOUNCE,
    SPOTIFY
}
