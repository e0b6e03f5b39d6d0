package net.jalvivia.android.videoconferencing

import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The videoconferencing info layer as the medium promotion shows it. */
@RunWith(RobolectricTestRunner::class)
class VideoconferencingLayerTest {

    @Test
    fun layerLinksTheGuidelinesAndAnswersItsRequestKey() {
        val config = InMemoryRemoteConfig().apply { save("link", mapOf("community_guidelines" to "https://jalvivia.example/rules")) }
        DependencyRegistry.registerInstance(RemoteConfig::class.java, config)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        var answered = false
        fragments.setFragmentResultListener("promo", activity) { _, _ -> answered = true }

        VideoconferencingLayer().apply { arguments = bundleOf("EXTRA_REQUEST_KEY" to "promo") }.show(fragments, "VideoconferencingLayer")
        fragments.executePendingTransactions()
        val layer = fragments.findFragmentByTag("VideoconferencingLayer") as VideoconferencingLayer
        val view = layer.requireView()

        assertTrue(view.findViewById<TextView>(net.jalvivia.android.libs.design.system.R.id.card_title).text.contains("community guidelines"))
        view.findViewById<Button>(net.jalvivia.android.libs.design.system.R.id.primary_button).performClick()
        assertTrue(answered)
    }
}
