/*
 * Loads the editable profile and makes sure it holds a thematic announce of each of five types. It
 * then sorts them into a fixed display order and hands the profile to the view. Only
 * EditProfileException reaches the view's onError; other exceptions from fetchProfile propagate to
 * the caller.
 */
package net.jalvivia.android.app.core

import net.jalvivia.android.app.parse.ThematicAnnounceEntity
import net.jalvivia.android.app.parse.ThematicAnnounceType

class SectionOrderPresenter(
        private val presenter: SectionOrderView,
        private val repository: ProfileRepository
) : SectionOrderInteractor {

    /**
     * Display order; a type's index in this list is its sort key.
     */
    private val sectionOrder = listOf(
            ThematicAnnounceType.EXTRA_HOUR,
            ThematicAnnounceType.DREAM_HOLIDAY,
            ThematicAnnounceType.THINGS_I_CARRY,
            ThematicAnnounceType.SHOW_OR_BOOK,
            ThematicAnnounceType.WORK
    )

    override fun loadProfile() {
        try {
            val profile = repository.fetchProfile()

            // Runs before the sort so appended placeholders land in their slots: with [WORK,
            // DREAM_HOLIDAY], three are appended, and sorting yields EXTRA_HOUR, DREAM_HOLIDAY,
            // THINGS_I_CARRY, SHOW_OR_BOOK, WORK.
            addMissingSections(profile.thematicAnnounces.thematicAnnounces)

            // Order sections for display
            profile.thematicAnnounces.thematicAnnounces.sortBy { indexOfSection(it) }

            presenter.onProfileLoaded(profile)
        } catch (e: EditProfileException) {
            presenter.onError(e)
        }
    }

    /**
     * Appends an empty entity for each absent type; duplicates already in the list are kept.
     */
    private fun addMissingSections(announces: MutableList<ThematicAnnounceEntity>) {
        if (announces.firstOrNull { it.type == ThematicAnnounceType.EXTRA_HOUR } == null) {
            announces.add(ThematicAnnounceEntity(ThematicAnnounceType.EXTRA_HOUR))
        }
        if (announces.firstOrNull { it.type == ThematicAnnounceType.DREAM_HOLIDAY } == null) {
            announces.add(ThematicAnnounceEntity(ThematicAnnounceType.DREAM_HOLIDAY))
        }
        if (announces.firstOrNull { it.type == ThematicAnnounceType.THINGS_I_CARRY } == null) {
            announces.add(ThematicAnnounceEntity(ThematicAnnounceType.THINGS_I_CARRY))
        }
        if (announces.firstOrNull { it.type == ThematicAnnounceType.SHOW_OR_BOOK } == null) {
            announces.add(ThematicAnnounceEntity(ThematicAnnounceType.SHOW_OR_BOOK))
        }
        if (announces.firstOrNull { it.type == ThematicAnnounceType.WORK } == null) {
            announces.add(ThematicAnnounceEntity(ThematicAnnounceType.WORK))
        }
    }

    /**
     * Types outside sectionOrder get -1, so sortBy puts them first.
     */
    private fun indexOfSection(section: ThematicAnnounceEntity): Int {
        return sectionOrder.indexOf(section.type)
    }
}
