/*
 * Shows NudgeToInitFragment as a dialog in a bare FragmentActivity and drives its buttons
 * directly. With a Rights state, the form's send icon passes typed text to textListener and
 * dismisses the layer, while an empty field sends nothing and keeps it open. With a NoRights
 * state, the second action button calls confirmListener and dismisses the layer.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The layer shown after a like: a first message with rights, the pay offer without. */
@RunWith(RobolectricTestRunner::class)
class NudgeToInitFragmentTest {

    /**
     * The activity is taken through its full setup so dialogs can be shown on its fragment
     * manager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Idles after showing, so the dialog is attached and its views exist before the caller touches
     * them.
     */
    private fun show(state: NudgeToInitViewState) = NudgeToInitFragment.newInstance(state).also {
        it.show(activity.supportFragmentManager, "nudge")
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun withRightsATypedMessageIsSubmittedAndAnEmptyOneIgnored() {
        val sent = mutableListOf<String>()
        val layer = NudgeToInitFragment.newInstance(
            NudgeToInitViewState.Rights(null, 0, "You liked Bruno", "Make the first move", "Bruno", "display", "close", "send", "sent", "1002", false, null)
        )
        // Set after newInstance, which takes only the state, and before the layer is shown.
        layer.textListener = object : NudgeToInitTextListener {
            override fun submit(text: String) { sent += text }
        }
        layer.show(activity.supportFragmentManager, "nudge")
        idle()
        val form = layer.getBinding().includedForm
        // The send control is the end icon of the TextInputLayout, found by its resource name at
        // run time.
        val send = form.textInputLayout.findViewById<View>(activity.resources.getIdentifier("text_input_end_icon", "id", activity.packageName))

        send.performClick()
        idle()
        // Empty field: nothing is submitted and the layer stays added.
        assertTrue(sent.isEmpty() && layer.isAdded)

        form.editText.setText("Hello Bruno")
        send.performClick()
        idle()
        assertEquals(listOf("Hello Bruno"), sent)
        assertFalse(layer.isAdded)
    }

    @Test
    fun withoutRightsThePayActionConfirmsAndCloses() {
        var confirmed = false
        val layer = show(NudgeToInitViewState.NoRights(null, 0, "You liked Bruno", "Want to write first?", "Bruno", "display", "close"))
        layer.confirmListener = object : NudgeToInitConfirmListener {
            override fun onConfirm() { confirmed = true }
        }
        // The NoRights state shows the flipper's first child.
        assertEquals(0, layer.getBinding().flipper.displayedChild)
        layer.getBinding().includedActions.secondButton.performClick()
        idle()
        assertTrue(confirmed)
        assertFalse(layer.isAdded)
    }
}
