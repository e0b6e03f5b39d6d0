/*
 * Drives ProfileGalleryInteractorImpl with a presenter that appends each state it receives to a
 * list, and with a repository built from a lambda. Each test builds its interactor, loads once and
 * inspects the list: the order of pictures on success, and the single error state on failure.
 */
package net.jalvivia.android.app.presentation

import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.app.core.ProfileGalleryException
import net.jalvivia.android.app.core.ProfileGalleryInteractor
import net.jalvivia.android.app.core.ProfileGalleryRepository
import net.jalvivia.android.common.profile.full.parse.ProfilePictureEntity
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import net.jalvivia.android.app.core.ProfileGalleryInteractorImpl as GalleryInteractor

class ProfileGalleryTest {

    private val states = mutableListOf<ProfileGalleryState>()

    /**
     * A fresh interactor per call over the shared states list; JUnit creates a new test instance
     * for each test, so the list starts empty each time.
     */
    private fun interactor(load: (String) -> ProfilePicturesEntity): ProfileGalleryInteractor =
        GalleryInteractor(ProfileGalleryPresenter { states.add(it) }, object : ProfileGalleryRepository {
            override fun loadGallery(aboId: String) = load(aboId)
        })

    @Test
    fun galleryShowsValidMainPortraitFirstThenOtherPhotos() {
        interactor {
            // The entity echoes the requested id back, and the input order is album, pending,
            // main, so any reordering in the result comes from the interactor.
            ProfilePicturesEntity(it, listOf(
                ProfilePictureEntity("album", "a.jpg", false, PictureType.ALBUM, true),
                ProfilePictureEntity("pending", "p.jpg", false, PictureType.PORTRAIT, false),
                ProfilePictureEntity("main", "m.jpg", true, PictureType.PORTRAIT, true)
            ), isMale = false)
        }.loadGallery("1002")

        val shown = (states.single() as ProfileGalleryState.GallerySuccess).viewData.pictures
        // The main valid portrait moves to the front; the album picture and the invalid pending
        // portrait keep their relative order behind it.
        assertEquals(listOf("main", "album", "pending"), shown.map { it.id })
    }

    @Test
    fun aFailedLoadShowsTheErrorState() {
        // A ProfileGalleryException from the repository ends as exactly one GalleryError state,
        // with no loading or success state before it.
        interactor { throw ProfileGalleryException("Network error") }.loadGallery("me")
        assertEquals(listOf(ProfileGalleryState.GalleryError), states)
    }
}
