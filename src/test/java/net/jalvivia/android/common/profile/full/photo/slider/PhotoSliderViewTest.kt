/*
 * Drives PhotoSliderView's Compose content through its semantics tree instead of touch events.
 * show builds the slider in an activity, records each listener callback as a labelled string in
 * events, gives it n pictures and idles the looper. buttons reads the click actions from the
 * merged semantics nodes, and the tests call these actions directly to check reported positions
 * and wrapping.
 */
package net.jalvivia.android.common.profile.full.photo.slider

import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import net.jalvivia.android.R
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The profile photo slider as the profile screens show it: its zoom and next buttons report one-based positions. */
@RunWith(RobolectricTestRunner::class)
class PhotoSliderViewTest {

    /**
     * Events are recorded in call order across every callback, so an assertion covers both the
     * sequence and the positions.
     */
    private val events = mutableListOf<String>()

    private fun show(pictures: Int): PhotoSliderView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val slider = PhotoSliderView(activity)
        activity.setContentView(slider)
        slider.setPhotoSliderInteractionListener(object : PhotoSliderInteractionListener {
            // The labels name the button that fires each callback: the zoom button reaches
            // onPageSelected and the next button reaches onPhotoTapped.
            override fun onPageSelected(position: Int) { events += "zoom $position" }
            override fun onPhotoTapped(position: Int) { events += "next $position" }
            override fun onPhotoLongPressed(position: Int) { events += "previous $position" }
        })
        slider.setProfilePictures(
            ProfilePicturesViewState("1002", (1..pictures).map { ProfilePictureViewState("p$it", null) }, R.drawable.video_room_mic_on)
        )
        ShadowLooper.idleMainLooper()
        return slider
    }

    /** The click actions of the slider's buttons, in their order on screen. */
    private fun PhotoSliderView.buttons() =
        ((getChildAt(0) as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }

    @Test
    fun nextWrapsAfterTheLastPhotoAndZoomOpensTheShownOne() {
        val slider = show(3)
        // The destructuring assumes zoom is the first clickable node on screen and next the
        // second.
        val (zoom, next) = slider.buttons()
        // An idle follows each next tap so the new page is in place before the following tap. With
        // three photos, starting on photo 1, the reports are 2, then 3, then a wrap back to 1.
        repeat(3) { next(); ShadowLooper.idleMainLooper() }
        // Zoom then reports the photo now shown, photo 1 after the wrap.
        zoom()
        assertEquals(listOf("next 2", "next 3", "next 1", "zoom 1"), events)
    }

    @Test
    fun aSinglePhotoHasOnlyTheZoomButton() {
        val buttons = show(1).buttons()
        // With a single picture no next action is exposed, so only one clickable node exists.
        assertEquals(1, buttons.size)
        buttons[0]()
        assertEquals(listOf("zoom 1"), events)
    }
}
