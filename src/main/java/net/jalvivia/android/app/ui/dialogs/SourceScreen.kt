/*
 * Closed set of two origin screens, told apart by constant identity.
 */
package net.jalvivia.android.app.ui.dialogs

enum class SourceScreen {
    PROFILE,
    SEARCH
}
