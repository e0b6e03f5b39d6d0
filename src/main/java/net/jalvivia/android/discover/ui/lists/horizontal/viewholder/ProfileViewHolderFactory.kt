/*
 * Renders one member profile in a horizontal list. bindViewHolder unpacks DiscoverMemberViewData
 * into a ProfileViewHolder, which fills the name and age-city text, shows firstPhotoImage only for
 * online members, and loads a circle-cropped photo with Glide. It then sets a click that either
 * goes to the CTA callback or passes the member's aboId to the nickname callback.
 */
package net.jalvivia.android.discover.ui.lists.horizontal.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import net.jalvivia.android.discover.ui.lists.ListLayouts
import net.jalvivia.android.discover.ui.lists.databinding.ProfileItemBinding
import timber.log.Timber

class ProfileViewHolderFactory(
    val nicknameListener: ((String) -> Unit)?,
    val ctaListener: (() -> Unit)?,
) : ViewHolderFactory {

    class ProfileViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(ListLayouts.profileItemLayout, parent, false)
        ) {

        private val binding = ProfileItemBinding.bind(itemView)

        /**
         * An empty nickname hides the text with GONE so it takes no space. The else branch sets
         * VISIBLE again because a recycled holder may still carry GONE from an earlier item.
         */
        fun setNickname(nickname: String) {
            if (nickname.isEmpty()) {
                binding.nameText.visibility = View.GONE
            } else {
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = nickname
            }
        }

        fun setAgeCity(ageCity: String) {
            if (ageCity.isEmpty()) {
                binding.ageText.visibility = View.GONE
            } else {
                binding.ageText.visibility = View.VISIBLE
                binding.ageText.text = ageCity
            }
        }

        fun setOnline(online: Boolean) {
            binding.firstPhotoImage.visibility =
                if (online) View.VISIBLE else View.GONE
        }

        /**
         * Glide shows placeholderId while the request runs and circle-crops the loaded image into
         * secondPhotoImage.
         */
        fun loadPhoto(imageUrl: String?, placeholderId: Int) {
            Glide.with(itemView.context)
                .load(imageUrl)
                .apply(RequestOptions().circleCrop())
                .placeholder(placeholderId)
                .into(binding.secondPhotoImage)
        }

        fun setClickListener(listener: View.OnClickListener) {
            binding.root.setOnClickListener(listener)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ProfileViewHolder(parent)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
        // Any other data type returns before touching the holder, so the holder keeps whatever an
        // earlier bind put in it.
        val memberData = data as? DiscoverMemberViewData ?: return
        (holder as? ProfileViewHolder)?.let { viewHolder ->
            with(viewHolder) {
                setNickname(memberData.nickname)
                setAgeCity(memberData.cityAge)
                setOnline(memberData.isOnline)
                loadPhoto(memberData.imageUrl, memberData.placeholder)
                // Anonymous members route the tap to ctaListener, and others pass aboId to
                // nicknameListener. In both cases a missing listener only logs a debug line.
                if (memberData.isAnonymous) {
                    setClickListener(View.OnClickListener { ctaListener?.invoke() ?: Timber.d("Listener not set") })
                } else {
                    setClickListener(View.OnClickListener { nicknameListener?.invoke(memberData.aboId) ?: Timber.d("Listener not set") })
                }
            }
        }
    }
}
