/*
 * Shows a full-style dialog whose root view must be an IconLayer. Its description is an HTML
 * string resource, filled with a community guidelines link read from remote config. onAttach gets
 * RemoteConfig from DependencyRegistry, which must happen before onViewCreated reads it. The
 * positive button sends an empty fragment result, then dismisses; the close button only dismisses.
 */
package net.jalvivia.android.videoconferencing

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.design.IconLayer
import net.jalvivia.android.videoconferencing.databinding.LayerVideoconferencingBinding
import net.jalvivia.remoteconfig.RemoteConfig

class VideoconferencingLayer : ViewBindingDialogFragment<LayerVideoconferencingBinding>(
    LayerVideoconferencingBinding::inflate
) {

    lateinit var remoteConfig: RemoteConfig

    private fun dismissLayer() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        remoteConfig = DependencyRegistry.get(RemoteConfig::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.VideoconferencingLayer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast throws ClassCastException if the inflated root is not an IconLayer.
        view as IconLayer
        view.setDescription(HtmlCompat.fromHtml(String.format(getString(R.string.videoconferencing_layer_description), remoteConfig.forNamespace("link").getString("community_guidelines")), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
        // Without LinkMovementMethod, the links in the HTML description would not respond to taps.
        view.setDescriptionMovementMethod(LinkMovementMethod.getInstance())
        view.setPositiveButtonListener {
            // If the arguments lack this key, no result is sent and the button just dismisses.
            arguments?.getString("EXTRA_REQUEST_KEY")?.let {
                parentFragmentManager.setFragmentResult(
                    it,
                    bundleOf()
                )
            }
            dismiss()
        }
        view.setCloseListener { dismissLayer() }
    }

    companion object

}
