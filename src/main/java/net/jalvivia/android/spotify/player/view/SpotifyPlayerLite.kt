package net.jalvivia.android.spotify.player.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import net.jalvivia.android.spotify.player.SpotifyPlayerViewModel

// Stand-in for the Spotify player view (SDK not served): it shows whether a preview is set and plays nothing.
class SpotifyPlayerLite @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var viewModel: SpotifyPlayerViewModel? = null

    fun bind(owner: LifecycleOwner, viewModel: SpotifyPlayerViewModel) {
        this.viewModel = viewModel
        viewModel.previewUrl.observe(owner) { text = if (it == null) "" else "Preview" }
    }

    fun setPreviewUrl(url: String?) {
        viewModel?.setPreviewUrl(url)
    }

    fun onPause() {}

    fun onResume() {}
}
