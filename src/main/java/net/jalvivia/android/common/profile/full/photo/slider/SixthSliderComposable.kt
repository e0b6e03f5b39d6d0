/*
 * Renders ProfilePhotoSlider with an empty picture list, the boolean argument true and callbacks
 * that ignore their positions, exercising the no-photos case.
 */
package net.jalvivia.android.common.profile.full.photo.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState

internal object SixthSliderComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val profile = ProfilePicturesViewState(
            "",
            listOf(),
            SliderIconIds.sliderIconThree
        )

        // Remembered, so recomposition keeps the value rather than restoring 0; the slider
        // receives the MutableState itself.
        val positionState = remember { mutableStateOf(0) }
        ProfilePhotoSlider(
            profile,
            positionState,
            true,
            SixthSliderOnPageSelected,
            SixthSliderOnPhotoTapped,
            SixthSliderOnPhotoLongPressed
        )
    }
}
