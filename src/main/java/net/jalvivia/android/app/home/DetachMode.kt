/*
 * Lists the three detach choices a RouteConfiguration can carry.
 */
package net.jalvivia.android.app.home

enum class DetachMode {
    ALWAYS,
    BACK,
    NEVER
}
