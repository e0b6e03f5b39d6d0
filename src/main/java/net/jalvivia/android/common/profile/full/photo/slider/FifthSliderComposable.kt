/*
 * Renders ProfilePhotoSlider with one sample picture, the boolean argument true and callbacks that
 * ignore their positions, keeping its own remembered position.
 */
package net.jalvivia.android.common.profile.full.photo.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState

internal object FifthSliderComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val profile = ProfilePicturesViewState(
            "",
            listOf(
                ProfilePictureViewState("id1", "url1"),
            ),
            SliderIconIds.sliderIconThree
        )

        // Without remember the state would go back to 0 on every recomposition; the slider
        // receives the MutableState itself, not just its value.
        val positionState = remember { mutableStateOf(0) }
        ProfilePhotoSlider(
            profile,
            positionState,
            true,
            FifthSliderOnPageSelected,
            FifthSliderOnPhotoTapped,
            FifthSliderOnPhotoLongPressed
        )
    }
}
