/*
 * Relays taps to PhotoSliderView's current listener, adding one, so position 0 arrives as 1;
 * skipped while no listener is set.
 */
package net.jalvivia.android.common.profile.full.photo.slider

internal class PhotoTapForwarder(private val view: PhotoSliderView) : Function1<Int, Unit> {
    override operator fun invoke(position: Int) {
        // The listener expects one-based positions.
        view.interactionListener?.onPhotoTapped(position + 1)
    }
}
