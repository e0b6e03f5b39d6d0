/*
 * Fills the main, larger tile of the mosaic. setProfile either fills the profile card with a
 * member's picture, nickname, online badge and city-age text, or clears the picture and hides the
 * badge group for an empty slot.
 */
package net.jalvivia.android.discover.ui.lists.mosaic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import net.jalvivia.android.discover.ui.lists.ImageIds
import net.jalvivia.android.discover.ui.lists.databinding.ProfileCardBinding

internal class MosaicMainProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ProfileItemView {

    private val binding = ProfileCardBinding.inflate(LayoutInflater.from(context), this)

    override fun setProfile(memberData: DiscoverMemberViewData?) {
        // For null, only the picture and badgeGroup are reset; subtitleText and titleText keep
        // whatever text they last had.
        if (memberData == null) {
            binding.profilePicture?.clearImage()
            binding.badgeGroup.visibility = View.GONE
        } else {
            binding.profilePicture.loadUrl(memberData.imageUrl, memberData.placeholder)
            // A drawable id of 0 means no drawable, so an offline member gets no badge at the end
            // of the nickname.
            val drawableId = if (memberData.isOnline) ImageIds.onlineBadgeId else 0
            binding.subtitleText.apply {
                text = memberData.nickname
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0)
            }
            binding.titleText.text = memberData.cityAge
            binding.badgeGroup.visibility = View.VISIBLE
        }
    }
}
