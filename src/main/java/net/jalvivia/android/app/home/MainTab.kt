/*
 * Declares seven fixed tab values; their declaration order sets each ordinal.
 */
package net.jalvivia.android.app.home

enum class MainTab {
    HOME,
    EVENTS,
    SEARCH,
    LARA,
    INBOX,
    ME,
    LIVE;
}
