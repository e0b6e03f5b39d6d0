/*
 * Fills a small, picture-only tile of the mosaic. setProfile loads the member's image and shows
 * pictureImage only for online members, or clears the image and hides pictureImage when the slot
 * is empty.
 */
package net.jalvivia.android.discover.ui.lists.mosaic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import net.jalvivia.android.discover.ui.lists.databinding.ProfilePictureBinding

internal class MosaicSimpleProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProfileItemView {

    private val binding = ProfilePictureBinding.inflate(LayoutInflater.from(context), this)

    override fun setProfile(memberData: DiscoverMemberViewData?) {
        if (memberData == null) {
            binding.profilePicture.clearImage()
            binding.pictureImage.visibility = View.GONE
        } else {
            binding.profilePicture.loadUrl(memberData.imageUrl, memberData.placeholder)
            // Visibility is set in both branches, so a reused tile never keeps the online state of
            // the member it showed before.
            binding.pictureImage.visibility = if (memberData.isOnline) View.VISIBLE else View.GONE
        }
    }
}
