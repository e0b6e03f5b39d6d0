/*
 * Builds and binds one colour-filled list item: createViewHolder inflates the colour item layout
 * into a ColorViewHolder, and bindViewHolder paints it from an Int theme and wires its click to
 * the optional CTA callback.
 */
package net.jalvivia.android.discover.ui.lists.horizontal.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.design.extensions.getThemeColor
import net.jalvivia.android.discover.ui.lists.ListIds
import net.jalvivia.android.discover.ui.lists.ListLayouts
import net.jalvivia.android.discover.ui.lists.databinding.RoundedAvatarBinding
import timber.log.Timber

class ColorViewHolderFactory(
    private val ctaListener: (() -> Unit)?,
) : ViewHolderFactory {

    class ColorViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(ListLayouts.colorItemLayout, parent, false)
        ) {

        private val binding = RoundedAvatarBinding.bind(itemView)

        /**
         * Passes theme with ListIds.listColorAttr to getThemeColor and uses the returned colour as
         * the avatarContainer background.
         */
        fun setTheme(theme: Int) {
            binding.avatarContainer.setBackgroundColor(
                itemView.context.getThemeColor(ListIds.listColorAttr, theme)
            )
        }

        fun setClickListener(listener: View.OnClickListener) {
            binding.root.setOnClickListener(listener)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ColorViewHolder(parent)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
        (holder as? ColorViewHolder)?.let { viewHolder ->
            (data as? Int)?.let { viewHolder.setTheme(it) }
            // The log line runs only when ctaListener is null, because invoke returns Unit and the
            // elvis branch is taken only for null.
            viewHolder.setClickListener(View.OnClickListener { ctaListener?.invoke() ?: Timber.d("Listener not set") })
        }
    }
}
