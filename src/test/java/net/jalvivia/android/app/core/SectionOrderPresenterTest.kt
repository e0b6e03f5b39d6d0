/*
 * Tests that SectionOrderPresenter loads an EditProfile from a ProfileRepository and hands it to
 * its SectionOrderView. On success, the thematic announces are filled out to a fixed section list.
 * On failure, the thrown exception goes to onError.
 */
package net.jalvivia.android.app.core

import net.jalvivia.android.app.model.EditProfile
import net.jalvivia.android.app.parse.AnnounceEntity
import net.jalvivia.android.app.parse.EditProfileRefList
import net.jalvivia.android.app.parse.ProfilePhotosEntity
import net.jalvivia.android.app.parse.ThematicAnnounceEntity
import net.jalvivia.android.app.parse.ThematicAnnounceType
import org.junit.Assert.assertEquals
import org.junit.Test

class SectionOrderPresenterTest {

    private var loaded: EditProfile? = null
    private var error: Throwable? = null
    private val view = object : SectionOrderView {
        override fun onProfileLoaded(profile: EditProfile) { loaded = profile }
        override fun onError(exception: Throwable) { error = exception }
    }

    /**
     * Builds a profile in which only the thematic announces vary; every other part is empty or
     * null.
     */
    private fun profile(vararg announces: ThematicAnnounceEntity) = EditProfile(
        ProfilePhotosEntity(null, emptyList()), null, AnnounceEntity(announces.toMutableList()), null, "kvk",
        emptyMap(), emptyMap(), EditProfileRefList(emptyMap(), emptyMap())
    )

    @Test
    fun everySectionIsShownInDisplayOrderKeepingTheWrittenOnes() {
        val interactor: SectionOrderInteractor = SectionOrderPresenter(view, object : ProfileRepository {
            override fun fetchProfile() = profile(
                ThematicAnnounceEntity(ThematicAnnounceType.WORK, "pilot"),
                ThematicAnnounceEntity(ThematicAnnounceType.DREAM_HOLIDAY, "Lisbon")
            )
        })
        interactor.loadProfile()

        val sections = loaded!!.thematicAnnounces.thematicAnnounces
        // The two written sections keep their text and take their places among three empty ones.
        // DREAM_HOLIDAY ends up before WORK even though the repository returned them the other way
        // round, so the presenter decides the order.
        assertEquals(
            listOf(ThematicAnnounceType.EXTRA_HOUR, ThematicAnnounceType.DREAM_HOLIDAY, ThematicAnnounceType.THINGS_I_CARRY,
                ThematicAnnounceType.SHOW_OR_BOOK, ThematicAnnounceType.WORK),
            sections.map { it.type }
        )
        assertEquals(listOf(null, "Lisbon", null, null, "pilot"), sections.map { it.value })
    }

    @Test
    fun aFailedLoadReachesTheView() {
        val failure = EditProfileException("Network error")
        SectionOrderPresenter(view, object : ProfileRepository {
            override fun fetchProfile(): EditProfile = throw failure
        }).loadProfile()
        // The same exception instance reaches the view, not a wrapper around it.
        assertEquals(failure, error)
    }
}
