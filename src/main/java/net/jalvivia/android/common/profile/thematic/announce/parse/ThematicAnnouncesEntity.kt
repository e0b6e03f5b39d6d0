/*
 * Wraps the list of thematic announces read from one member.
 */
package net.jalvivia.android.common.profile.thematic.announce.parse

data class ThematicAnnouncesEntity(val thematicAnnounces: List<ThematicAnnounceEntity>)
