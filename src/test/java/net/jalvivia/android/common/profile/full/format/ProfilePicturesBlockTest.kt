/*
 * Checks the photo block without any Android view: ProfilePicturesMapper parses a Member's
 * pictures, and ProfilePicturesFormatter turns them into the slider's state. The six pictures
 * cover a main picture, one without a link, an unknown type, and valid and invalid album and
 * portrait entries. The expected list shows which pictures are kept and in what order.
 */
package net.jalvivia.android.common.profile.full.format

import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.pictures.Link
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.common.profile.full.parse.ProfilePicturesMapper
import net.jalvivia.android.common.profile.full.photo.slider.SliderIconIds
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The photo block: a member's pictures parsed into the entity and formatted into the slider's state.
 */
class ProfilePicturesBlockTest {

    /**
     * Each picture gets a single square_large_x2 link built from its id, or an empty link map when
     * url is null.
     */
    private fun picture(id: String, type: String?, valid: Boolean, main: Boolean = false, url: String? = "https://img/$id") =
        Picture(id = id, type = type, isValid = valid, isMain = main,
            links = if (url == null) mapOf() else mapOf("square_large_x2" to Link(url)))

    @Test
    fun mainAndUnusablePicturesAreDroppedAndValidOnesComeFirst() {
        val member = Member(
            aboId = "1002", gender = "M",
            pictures = listOf(
                picture("main", "portrait", valid = true, main = true),
                picture("albumInvalid", "album", valid = false),
                picture("noUrl", "portrait", valid = true, url = null),
                picture("unknown", "video", valid = true),
                picture("albumValid", "album", valid = true),
                picture("portraitValid", "portrait", valid = true)
            )
        )

        val state = ProfilePicturesFormatter().format(ProfilePicturesMapper().parse(member))

        assertEquals("1002", state.aboId)
        // Kept in this order: valid portrait, valid album, then invalid album. The main picture,
        // the one without a link and the video type are all absent.
        assertEquals(listOf("portraitValid", "albumValid", "albumInvalid"), state.picturesList.map { it.id })
        // The slider's URL is the square_large_x2 link of the first kept picture.
        assertEquals("https://img/portraitValid", state.picturesList[0].pictureUrl)
        // For this member, whose gender is M, the placeholder is expected to be sliderIconFour.
        assertEquals(SliderIconIds.sliderIconFour, state.placeholder)
    }
}
