/*
 * Renders ProfilePhotoSlider over four sample pictures with the boolean argument true and
 * callbacks that ignore their positions. FourthSliderComposable passes the same pictures and icon
 * id with that flag false, so comparing the two isolates the flag.
 */
package net.jalvivia.android.common.profile.full.photo.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState

internal object ThirdSliderComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val profile = ProfilePicturesViewState(
            "",
            listOf(
                ProfilePictureViewState("id1", "url1"),
                ProfilePictureViewState("id2", "url2"),
                ProfilePictureViewState("id3", "url3"),
                ProfilePictureViewState("id4", "url4")
            ),
            SliderIconIds.sliderIconFour
        )

        // Remembered so the position outlives recomposition instead of resetting to 0; the
        // MutableState itself goes to the slider, not just its current value.
        val positionState = remember { mutableStateOf(0) }
        ProfilePhotoSlider(
            profile,
            positionState,
            true,
            ThirdSliderOnPageSelected,
            ThirdSliderOnPhotoTapped,
            ThirdSliderOnPhotoLongPressed
        )
    }
}
