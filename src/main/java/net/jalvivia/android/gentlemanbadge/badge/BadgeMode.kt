package net.jalvivia.android.gentlemanbadge.badge

/** How a badge view shows the level: DISPLAY on every load, EDIT only when the level changes (the mini-site). */
enum class BadgeMode { DISPLAY, EDIT }
