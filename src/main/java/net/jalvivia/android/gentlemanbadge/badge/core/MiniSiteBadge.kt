/*
 * Holds the mini-site link, which is null when the service gave none.
 */
package net.jalvivia.android.gentlemanbadge.badge.core

data class MiniSiteBadge(val miniSiteUrl: String?)
