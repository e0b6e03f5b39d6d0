package net.jalvivia.android.app.parse

/** The member's thematic announces, in display order. */
data class AnnounceEntity(val thematicAnnounces: MutableList<ThematicAnnounceEntity>)
