/*
 * Custom view that loads a track by id through a SpotifyTrackViewModel built in init from a
 * SpotifyTrackModule, and renders its states. The view model's results LiveData is observed only
 * between attach and detach. Each state picks the switcher child: 0 for the placeholder, 1 for
 * loading, 2 for a loaded track. A loaded track fills the names, loads the album art with Glide
 * twice (once blurred into the logo, once plain), and is kept so that body clicks report it to the
 * listener.
 */
package net.jalvivia.android.inbox.thread.plugin.spotify

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.thread.plugin.spotify.databinding.SpotifyTrackBinding
import net.jalvivia.android.spotify.common.SpotifyClickListener
import net.jalvivia.android.spotify.common.presentation.TrackViewData
import net.jalvivia.android.spotify.track.SpotifyTrackModule
import net.jalvivia.android.spotify.track.SpotifyTrackViewModel
import net.jalvivia.android.spotify.track.presentation.TrackViewState
import net.jalvivia.android.utils.ui.blur.BlurTransformation

class BlurredSpotifyTrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SpotifyTrackBinding = SpotifyTrackBinding.inflate(LayoutInflater.from(context), this, true)
    private val observer = Observer<TrackViewState> { state -> renderState(state) }
    /**
     * Initialised in init only when the view is not in edit mode.
     */
    private lateinit var viewModel: SpotifyTrackViewModel

    /**
     * Last loaded track, null until a TrackLoaded state arrives; handed to the click listener as
     * is.
     */
    private var track: TrackViewData? = null

    private fun renderState(state: TrackViewState) {
        when (state) {
            is TrackViewState.LoadingState -> showLoading()
            is TrackViewState.EmptyState -> showPlaceholder()
            is TrackViewState.TrackLoaded -> showTrack(state.viewData)
        }
    }

    init {
        if (!isInEditMode) {
            // The view model gets the registry's ExecutorFactory IO context, so track loading runs
            // off the main thread.
            val executor = DependencyRegistry.get(ExecutorFactory::class.java)
            val module = SpotifyTrackModule(context,
                resources.getString(R.string.spotify_plugin_track_placeholder_title),
                resources.getString(R.string.spotify_plugin_track_placeholder_subtitle))
            viewModel = SpotifyTrackViewModel(
                    module.interactor,
                    module.liveData,
                    executor.ioContext)
        }
    }

    private fun showLoading() {
        binding.switcher.displayedChild = 1
    }

    private fun showPlaceholder() {
        binding.switcher.displayedChild = 0
    }

    private fun showTrack(track: TrackViewData) {
        this.track = track
        binding.trackName.text = track.trackName
        binding.artistName.text = track.artistName
        // With album art, the play button is hidden but keeps its space (INVISIBLE) and the art is
        // shown; without it, the reverse.
        if (track.hasAlbumArt) {
            binding.playButton.visibility = View.INVISIBLE
            binding.albumArt.visibility = View.VISIBLE
            Glide.with(context)
                .load(track.albumArtUrl)
                .apply(RequestOptions().transform(BlurTransformation(context)))
                .into(binding.logo)
            Glide.with(context)
                .load(track.albumArtUrl)
                .into(binding.albumArt)
        } else {
            binding.playButton.visibility = View.VISIBLE
            binding.albumArt.visibility = View.INVISIBLE
        }
        binding.switcher.displayedChild = 2
    }

    fun fetchTrack(trackId: String) {
        viewModel.loadTrack(trackId)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever has no lifecycle owner, so only the removal in onDetachedFromWindow stops
        // states reaching a detached view; re-attaching registers the observer again.
        viewModel.results.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        viewModel.results.removeObserver(observer)
        super.onDetachedFromWindow()
    }

    fun setOnSpotifyClickListener(onSpotifyClickListener: SpotifyClickListener) {
        // Each call replaces the previous listener on the body container.
        binding.bodyContainer.setOnClickListener {clicked ->
            handleSpotifyClick(onSpotifyClickListener, this, clicked)
        }
    }

    private fun handleSpotifyClick(listener: SpotifyClickListener, view: BlurredSpotifyTrackView, clicked: View) {
        // Reports the track stored when the click happens, which is null if no track has loaded
        // yet.
        listener.onSpotifyClick(view.track)
    }
}
