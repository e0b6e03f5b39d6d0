package net.jalvivia.android.app.format

/** The thematic announces to show, in display order. */
data class ThematicAnnounceList(val items: List<ThematicAnnounceViewState>)
