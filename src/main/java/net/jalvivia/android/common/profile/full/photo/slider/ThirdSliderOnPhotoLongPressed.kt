/*
 * Discards its position argument; one of ThirdSliderComposable's three no-op slider callbacks.
 */
package net.jalvivia.android.common.profile.full.photo.slider

internal object ThirdSliderOnPhotoLongPressed : (Int) -> Unit {
    override operator fun invoke(position: Int) {}
}
