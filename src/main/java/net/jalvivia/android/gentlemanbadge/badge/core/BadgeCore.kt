package net.jalvivia.android.gentlemanbadge.badge.core

/** Loads a member's gentleman badge and hands the result to its presenter. */
interface BadgeCore {
    fun updateBadge(aboId: String)
}
