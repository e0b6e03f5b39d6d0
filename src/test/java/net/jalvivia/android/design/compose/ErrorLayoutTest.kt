/*
 * Renders ErrorLayout inside AppSurface in a ComposeView hosted by a real activity. The test reads
 * the semantics tree to check the three texts in order and that the click action invokes the retry
 * lambda.
 */
package net.jalvivia.android.design.compose

import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ErrorLayoutTest {

    @Test
    fun errorLayoutShowsItsTextsAndItsButtonRetries() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var retried = false
        val view = ComposeView(activity).apply {
            setContent {
                AppSurface {
                    ErrorLayout(ErrorLayoutData("Oops", "No network", "Retry")) { retried = true }
                }
            }
        }
        activity.setContentView(view)
        ShadowLooper.idleMainLooper()

        // The ComposeView's first child is cast to RootForTest to reach its semantics owner
        // without a Compose test rule. Merged nodes are read, and their texts are flattened in
        // tree order.
        val nodes = (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertEquals(listOf("Oops", "No network", "Retry"), texts)
        // The first node that carries an OnClick action is taken as the button, and its action is
        // invoked directly in place of a tap.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(retried)
    }
}
