/*
 * Callbacks that PhotoSliderView's forwarders call with the slider position plus one.
 */
package net.jalvivia.android.common.profile.full.photo.slider

interface PhotoSliderInteractionListener {
    fun onPageSelected(position: Int)
    fun onPhotoTapped(position: Int)
    fun onPhotoLongPressed(position: Int)
}
