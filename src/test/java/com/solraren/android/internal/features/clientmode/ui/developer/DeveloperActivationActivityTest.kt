/*
 * Opens DeveloperActivationActivity and submits a wrong password twice, once with the button and
 * once with the keyboard's Go action. It checks that each attempt shows the error toast and that
 * the activity stays open.
 */
package com.solraren.android.internal.features.clientmode.ui.developer

import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import com.solraren.android.Ids
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeveloperActivationActivityTest {

    @Test
    fun aWrongPasswordKeepsThePromptOpen() {
        val activity = Robolectric.buildActivity(DeveloperActivationActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(Ids.password_input)!!

        input.setText("guess")
        activity.findViewById<Button>(Ids.submit_button)!!.performClick()
        // The Go action is a second submit path, which is why two toasts are expected.
        input.onEditorAction(EditorInfo.IME_ACTION_GO)

        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("Invalid password.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
