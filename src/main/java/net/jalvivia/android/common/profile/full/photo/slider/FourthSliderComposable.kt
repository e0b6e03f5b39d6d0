/*
 * Renders ProfilePhotoSlider over four sample pictures with the boolean argument false, the slot
 * PhotoSliderView fills with isZoomEnabled. ThirdSliderComposable shows the same pictures with
 * that flag true, so the two differ only there and in their callbacks.
 */
package net.jalvivia.android.common.profile.full.photo.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState

internal object FourthSliderComposable : @Composable () -> Unit {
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

        // Remembered, so recomposition keeps the current value instead of restoring 0; the slider
        // gets the MutableState, not a copy of the number.
        val postionState = remember { mutableStateOf(0) }
        ProfilePhotoSlider(
            profile,
            postionState,
            false,
            FourthSliderOnPageSelected,
            FourthSliderOnPhotoTapped,
            FourthSliderOnPhotoLongPressed
        )
    }
}
