/*
 * Accepts a position and does nothing; FifthSliderComposable passes it along.
 */
package net.jalvivia.android.common.profile.full.photo.slider

internal object FifthSliderOnPhotoTapped : (Int) -> Unit {
    override operator fun invoke(position: Int) {}
}
