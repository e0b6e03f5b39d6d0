/*
 * Shows one Spotify track in a view flipper, driven by the TrackViewState values of the track view
 * model. Child 0 of the flipper is the track details, child 1 the loading view and child 2 the
 * error view. The track id comes from the arguments Bundle built by newInstance. Each onStart asks
 * the view model to load the track again, and so does a tap on the error view. The embedded player
 * is bound to a player view model and gets the fragment's pause and resume calls. Tapping the
 * controls opens the track URI, with the external URL as a fallback.
 */
package net.jalvivia.android.spotify.track

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.spotify.SpotifyDrawables
import net.jalvivia.android.spotify.common.presentation.TrackViewData
import net.jalvivia.android.spotify.databinding.PlayerFlipperBinding
import net.jalvivia.android.spotify.player.SpotifyPlayerViewModel
import net.jalvivia.android.spotify.track.presentation.TrackViewState
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.view.expandViewHitArea
import timber.log.Timber

/**
 * Fragment to display a detailed view about a track.
 *
 * This fragment use an [net.jalvivia.android.spotify.track.SpotifyTrackViewModel] to fetch track
 * information. It also has embedded a [net.jalvivia.android.spotify.player.view.SpotifyPlayerLite].
 * This fragment has 3 basic states [displays][showTrack], [loading][showLoading],
 * [error][showError].
 */
class SpotifyTrackFragment(
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<PlayerFlipperBinding>(PlayerFlipperBinding::inflate) {

    companion object {

        private const val ARG_TRACK_ID = "SPOTIFY.ARGS.TRACK_ID"
        private const val ARG_DISPLAY_ACTION_BUTTON = "SPOTIFY.ARGS.ARG_DISPLAY_ACTION_BUTTON"

        /**
         * Returns only an arguments Bundle, not a fragment. The caller must set it as the
         * arguments of an instance, because onCreate reads the track id from it.
         */
        fun newInstance(spotifyTrackId: String, displayActionButton: Boolean = false) : Bundle =
            bundleOf(
                ARG_TRACK_ID to spotifyTrackId,
                ARG_DISPLAY_ACTION_BUTTON to displayActionButton
            )

    }

    /**
     * Lazy, so the arguments are read on first use, after they have been attached.
     * requireArguments throws if there are none, and a missing key reads as false.
     */
    private val showActionButton: Boolean by lazy {
        requireArguments().getBoolean(ARG_DISPLAY_ACTION_BUTTON)
    }

    private val playerViewModel: SpotifyPlayerViewModel by viewModels(factoryProducer = viewModelFactory)
    private val trackViewModel: SpotifyTrackViewModel by viewModels(factoryProducer = viewModelFactory)

    /**
     * Set in onCreate. If the fragment has no arguments, it stays uninitialized, and the loadTrack
     * call in onStart throws UninitializedPropertyAccessException.
     */
    private lateinit var trackId: String

    private var track: TrackViewData? = null

    // ----- HANDLE LIFECYCLE -----


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            trackId = (it.getString(ARG_TRACK_ID) ?:
                throw IllegalArgumentException("Spotify track id must be not null!"))
        }
    }

    override fun onPause() {
        super.onPause()
        // The player view gets the same pause and resume calls as the fragment.
        getBinding().playerBinding.player.onPause()
    }

    override fun onResume() {
        super.onResume()
        getBinding().playerBinding.player.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Show the loading screen instead of the error screen until the track is fetched again
        if (getBinding().flipper.displayedChild == 2) {
            getBinding().flipper.displayedChild = 1
        }
        // onStart runs every time the fragment becomes started again, so the track is reloaded on
        // each return, not only the first time.
        trackViewModel.loadTrack(trackId)
    }

    // ----- HANDLES VIEW STATE -----

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view starts on the loading child until the view model delivers its first state.
        getBinding().flipper.displayedChild = 1
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view registers exactly one new observer.
        trackViewModel.results.observe(viewLifecycleOwner) {
            when (it) {
                TrackViewState.LoadingState -> showLoading()
                // An empty result is shown as the error screen, whose tap handler triggers a
                // reload.
                TrackViewState.EmptyState -> showError()
                is TrackViewState.TrackLoaded -> showTrack(it.viewData)
            }
        }

        val playerViewBinding = getBinding().playerBinding
        playerViewBinding.player.bind(viewLifecycleOwner, playerViewModel)

        val playButton = playerViewBinding.playButton
        playButton.isVisible = showActionButton
        playButton.expandViewHitArea(16, 16, 16, 16)
        playButton.setOnClickListener {
            // listener is read at tap time, so it may be assigned after the view exists. With no
            // listener, the tap does nothing.
            listener?.onActionClick()
        }

        getBinding().errorBinding.errorView.setOnClickListener {
            // Switches to loading at once instead of waiting for the view model to emit
            // LoadingState, then requests the track again.
            getBinding().flipper.displayedChild = 1
            trackViewModel.loadTrack(trackId)
        }
    }

    var listener: TrackActionListener? = null

    private fun showError() {
        getBinding().flipper.displayedChild = 2
    }

    private fun showLoading() {
        getBinding().flipper.displayedChild = 1
    }

    private fun showTrack(trackViewData: TrackViewData?) {
        getBinding().flipper.displayedChild = 0
        // Stored so the controls click handler opens the most recent track, not the one that
        // existed when the handler was set.
        this.track = trackViewData
        // Null view data still flips to the track child, but it leaves the earlier texts, player
        // and cover unchanged.
        trackViewData?.let {
            val playerViewBinding = getBinding().playerBinding

            playerViewBinding.controls.setOnClickListener {
                openInSpotify(track)
            }
            playerViewBinding.trackTitleLine1.text = it.trackName
            playerViewBinding.trackTitleLine2.text = it.artistName
            // Without a preview URL, the player is hidden entirely.
            if (it.previewUrl != null) {
                playerViewBinding.player.setPreviewUrl((it.previewUrl))
                playerViewBinding.player.isVisible = true
            } else {
                playerViewBinding.player.isVisible = false
            }
            if (it.hasAlbumArt) {
                // context is null once the fragment is detached. The album art is then not loaded
                // and the cover keeps its previous image.
                context?.let { context ->
                    Glide.with(context)
                        .load(it.albumArtUrl)
                        .into(playerViewBinding.cover)
                }
            } else {
                playerViewBinding.cover.setImageResource(SpotifyDrawables.placeholder)
            }
        }
    }

    private fun openInSpotify(trackViewData: TrackViewData?) {
        // The tap is tracked before the null checks, so it is recorded even when there is no track
        // or context.
        appTracker.trackEvent("ProfileScreen", "SpotifyProfileListenOnSpotify_tap", "")
        trackViewData?.let {
            context?.let { context ->
                try {
                    // The track URI is tried first. If no activity handles it,
                    // ActivityNotFoundException leads to the external URL fallback.
                    val spotifyUri = Uri.parse(trackViewData.trackUri)
                    val intent = Intent(Intent.ACTION_VIEW, spotifyUri)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "Cannot open spotify app")
                    // A second ActivityNotFoundException or a null external URL is only logged, so
                    // the tap then has no visible effect.
                    trackViewData.externalUrl?.let { url ->
                        try {
                            val spotifyUri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, spotifyUri)
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.v(e, "Cannot open spotify")
                        }
                    } ?: Timber.w("no fallback url to open spotify")
                }
            }
        }
    }

}
