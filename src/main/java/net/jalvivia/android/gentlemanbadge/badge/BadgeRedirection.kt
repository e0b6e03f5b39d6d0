/*
 * Two destinations a badge action can redirect to.
 */
package net.jalvivia.android.gentlemanbadge.badge

enum class BadgeRedirection {
    SHUFFLE,
    SITE
}
