/*
 * Binds one TrackViewData to a cover list item. Album art is loaded with Glide into the icon view,
 * and a static image view is shown when there is no art. Title, artist and a click handler are set
 * too. The listener is stored separately and read only at click time, so it can be attached before
 * or after bind.
 */
package net.jalvivia.android.spotify.search.view

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.spotify.common.presentation.TrackViewData
import net.jalvivia.android.spotify.databinding.CoverItemBinding
import net.jalvivia.android.spotify.search.view.adapter.SearchTrackAdapter

/**
 * [androidx.recyclerview.widget.RecyclerView.ViewHolder] implementation to display a search result.
 */
class SearchTrackViewHolder(private val trackView: View) : RecyclerView.ViewHolder(trackView) {

    private val binding = CoverItemBinding.bind(itemView)

    private var listener: SearchTrackAdapter.OnItemClickListener? = null

    fun bind(trackViewData: TrackViewData) {
        // The hidden view is made invisible rather than gone, so both views keep their space and
        // the row layout does not shift between the two cases.
        if (trackViewData.hasAlbumArt) {
            binding.icon.isVisible = true
            binding.image.isInvisible = true
            Glide.with(trackView.context)
                .load(trackViewData.albumArtUrl)
                .into(binding.icon)
        } else {
            binding.icon.isInvisible = true
            binding.image.isVisible = true
        }
        binding.title.text = trackViewData.trackName
        binding.subtitle.text = trackViewData.artistName

        // Setting a new click listener replaces the one from an earlier bind, so a recycled holder
        // reports the data it shows now.
        binding.container.setOnClickListener {
            listener?.onItemClick(trackViewData)
        }
    }

    fun setOnItemClickListener(onItemClickListener: SearchTrackAdapter.OnItemClickListener) {
        listener = onItemClickListener
    }

}
