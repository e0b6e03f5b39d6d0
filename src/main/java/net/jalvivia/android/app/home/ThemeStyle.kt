package net.jalvivia.android.app.home

/** The status bar's icons: DARK icons on a light bar, LIGHT icons on a dark bar. */
enum class ThemeStyle {
    DARK,
    LIGHT
}
