/*
 * Displays a mutual-match header row in a RecyclerView. The holder binds the item's views once
 * when it is built, then bind copies a MutualMatchHeader into them each time the row is reused.
 * Each avatar loads its picture URL with Glide, or shows a placeholder resource when the URL is
 * null. The header's picture object supplies the status icon's background, image and tint.
 */
package net.jalvivia.android.inbox.conversation.messages.mutualmatch;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.jalvivia.android.inbox.conversation.messages.databinding.FrameItemBinding;

public class MutualMatchViewHolder extends RecyclerView.ViewHolder {

    public final FrameItemBinding binding;

    public MutualMatchViewHolder(View itemView) {
        super(itemView);
        binding = FrameItemBinding.bind(itemView);
    }

    public void bind(MutualMatchHeader mutualMatchHeader) {
        if (mutualMatchHeader.getMemberPictureUrl() != null) {
            Glide.with(binding.itemBinding.leftBadge)
                    .load(mutualMatchHeader.getMemberPictureUrl())
                    .into(binding.itemBinding.leftBadge);
        }
        else {
            // Clearing first cancels any Glide load still pending from an earlier bind of this
            // recycled view, so a late image cannot replace the placeholder.
            Glide.with(binding.itemBinding.leftBadge).clear(binding.itemBinding.leftBadge);
            binding.itemBinding.leftBadge.setImageResource(mutualMatchHeader.getMemberPicturePlaceholder());
        }
        if (mutualMatchHeader.getMemberMePictureUrl() != null) {
            Glide.with(binding.itemBinding.rightBadge)
                    .load(mutualMatchHeader.getMemberMePictureUrl())
                    .into(binding.itemBinding.rightBadge);
        }
        else {
            binding.itemBinding.rightBadge.setImageResource(mutualMatchHeader.getMemberMePicturePlaceholder());
        }
        // Both avatar frames take the same activated state, so state-list drawables on them switch
        // together.
        binding.itemBinding.leftAvatar.setActivated(mutualMatchHeader.isMutualMatch());
        binding.itemBinding.rightAvatar.setActivated(mutualMatchHeader.isMutualMatch());
        binding.itemBinding.timeText.setText(mutualMatchHeader.getTitle());
        binding.itemBinding.nameText.setText(mutualMatchHeader.getSubtitle());
        binding.itemBinding.nameText.setVisibility(mutualMatchHeader.getSubtitleVisibility());
        binding.itemBinding.statusIcon.setBackgroundResource(mutualMatchHeader.getPicture().getBackground());
        binding.itemBinding.statusIcon.setImageResource(mutualMatchHeader.getPicture().getImage());
        // getTint gives a color resource id, which is resolved against the item's context and
        // wrapped as a single-color tint list.
        binding.itemBinding.statusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), mutualMatchHeader.getPicture().getTint())));
    }
}
