package net.jalvivia.android.app.home

/** Where a route's page goes: inside the main screen's decoration (with the tab bar) or over it. */
enum class DecorationMode {
    INSIDE_APP_DECORATION,
    OVER_APP_DECORATION
}
