/*
 * Ignores the position it receives; SixthSliderComposable hands it to ProfilePhotoSlider.
 */
package net.jalvivia.android.common.profile.full.photo.slider

internal object SixthSliderOnPageSelected : (Int) -> Unit {
    override operator fun invoke(position: Int) {}
}
