/*
 * Shows a header above a flipper that holds either a placeholder or an embedded track fragment.
 * showPlaceholder and showTrack pick the flipper child. showTrack also attaches a
 * SpotifyTrackFragment for the track id to the container through the caller's child
 * FragmentManager, tagged with that id. The header title is set once in init, and the header
 * container carries the click callback.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.user.edit.profile.EditProfileIds
import net.jalvivia.android.user.edit.profile.ProfileFieldResIds
import net.jalvivia.android.user.edit.profile.databinding.EditProfileFlipperBinding2

class EditProfileSpotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = EditProfileFlipperBinding2.inflate(LayoutInflater.from(context), this)

    init {
        binding.header.title.text = resources.getString(ProfileFieldResIds.spotifyTitle)
    }

    fun showPlaceholder() {
        // Child 1 is the placeholder, and showTrack selects child 0 for the track container.
        binding.flipper.displayedChild = 1
    }

    fun showTrack(childFragmentManager: FragmentManager, trackId: String) {
        binding.flipper.displayedChild = 0
        // The track fragment is only added once per track, looked up by its tag
        childFragmentManager.findFragmentByTag("spotify:$trackId")
            ?: childFragmentManager.run {
                // replace drops whatever fragment the container holds, so a new track id leaves
                // only its own fragment attached.
                beginTransaction()
                    .replace(
                        EditProfileIds.spotifyTrackContainer,
                        SpotifyTrackFragment::class.java,
                        SpotifyTrackFragment.newInstance(trackId, true),
                        "spotify:$trackId"
                    )
                    .commit()
            }
    }

    fun setSpotifyOnClickListener(onSpotifyClick: () -> Unit) {
        binding.header.container.setOnClickListener { onSpotifyClick() }
    }
}
