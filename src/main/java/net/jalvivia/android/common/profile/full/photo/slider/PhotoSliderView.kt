/*
 * Hosts ProfilePhotoSlider inside a FrameLayout so XML layouts and View code can use it. Pictures
 * and position sit in Compose state, so the setters trigger recomposition of the hosted
 * ComposeView. The listener is a plain field that the forwarders read when an event fires, so
 * replacing it takes effect without recomposing.
 */
package net.jalvivia.android.common.profile.full.photo.slider

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState

class PhotoSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var interactionListener: PhotoSliderInteractionListener? = null

    /**
     * The content lambda reads .value through the getter below, which subscribes the composition,
     * so each assignment in setProfilePictures redraws the slider.
     */
    private val profilePicturesViewStateHolder = mutableStateOf(
        ProfilePicturesViewState("", listOf(), 0)
    )
    private var profilePicturesViewState: ProfilePicturesViewState
        get() = profilePicturesViewStateHolder.value
        set(value) {
            profilePicturesViewStateHolder.value = value
        }

    private var positionState = mutableStateOf(0)
    private val isZoomEnabled: Boolean
    private val composeView: ComposeView

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs,
            SliderStyleable.sliderStyleable,
            0,
            0
        )
        // Read once at construction and true when the attribute is absent; recycle releases the
        // TypedArray and must come after the read.
        isZoomEnabled = styledAttributes.getBoolean(SliderStyleable.sliderStyleableIndex, true)
        styledAttributes.recycle()

        composeView = ComposeView(context).apply {
            // Keeps the composition across detach and reattach and disposes it only when the view
            // tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProfilePhotoSlider(
                    profilePicturesViewState,
                    positionState,
                    isZoomEnabled,
                    PageSelectedForwarder(this@PhotoSliderView),
                    PhotoLongPressForwarder(this@PhotoSliderView),
                    PhotoTapForwarder(this@PhotoSliderView)
                )
            }
        }
        addView(composeView)
    }

    fun setProfilePictures(state: ProfilePicturesViewState) {
        profilePicturesViewState = state
    }

    fun setPhotoSliderInteractionListener(photoSliderInteraction: PhotoSliderInteractionListener) {
        interactionListener = photoSliderInteraction
    }

    /**
     * Stored as given, without the plus one the forwarders add.
     */
    fun setPosition(position: Int) {
        positionState.value = position
    }
}
