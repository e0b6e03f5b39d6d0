/*
 * Feeds a fixed list of OnboardingViewData to a RecyclerView with two row kinds. Rows flagged
 * isFinalRow use the card layout bound by PrimaryViewHolder, and all others use the hint layout
 * bound by SecondaryViewHolder. Each holder fills an animation and two texts from its item. Each
 * forwards its button tap to the shared OnboardingClickListener: primary or secondary, by holder
 * type.
 */
package net.jalvivia.android.one.profile.view.swipe.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.one.profile.view.swipe.SwipeLayouts
import net.jalvivia.android.one.profile.view.swipe.databinding.SwipeAnimationBinding
import net.jalvivia.android.one.profile.view.swipe.databinding.SwipeFabBinding
import net.jalvivia.android.one.profile.view.swipe.presentation.OnboardingViewData

class OnboardingAdapter(
    private val onboardingList: List<OnboardingViewData>,
    private val onboardingBtnClicked: OnboardingClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives button taps from onboarding rows; neither callback is told which position was
     * tapped.
     */
    interface OnboardingClickListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class follows from the view type picked in getItemViewType, so each
        // position is bound by the holder matching its isFinalRow flag.
        if (holder is SecondaryViewHolder) {
            holder.bind(onboardingList[position])
        } else if (holder is PrimaryViewHolder) {
            holder.bind(onboardingList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 builds the hint layout; any other value, in practice 1 for the final row,
        // builds the card layout.
        return if (viewType == 0) {
            SecondaryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(SwipeLayouts.hintLayout, parent, false),
                onboardingBtnClicked
            )
        } else {
            PrimaryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(SwipeLayouts.cardLayout, parent, false),
                onboardingBtnClicked
            )
        }
    }

    override fun getItemCount() = onboardingList.size

    // The final row uses view type 1, every other row view type 0
    override fun getItemViewType(position: Int): Int {
        return if (onboardingList[position].isFinalRow) 1 else 0
    }

    class PrimaryViewHolder(
        itemView: View,
        val onboardingBtnClicked: OnboardingClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is created once per holder and reused on every rebind after recycling.
         */
        private val binding = SwipeAnimationBinding.bind(itemView)

        fun bind(viewData: OnboardingViewData) {
            binding.animation.setAnimation(viewData.img)
            binding.titleView.setText(viewData.desc)
            binding.descriptionView.setText(viewData.title)
            // Setting the listener on each bind replaces the one from the holder's previous item;
            // the callback carries no item data.
            binding.button.setOnClickListener {
                onboardingBtnClicked.onPrimaryClick()
            }
        }
    }

    class SecondaryViewHolder(
        itemView: View,
        val onboardingBtnClicked: OnboardingClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = SwipeFabBinding.bind(itemView)

        fun bind(viewData: OnboardingViewData) {
            binding.fabAnimation.setAnimation(viewData.img)
            binding.fabHeader.setText(viewData.desc)
            binding.fabFooter.setText(viewData.title)
            // Like the primary holder, each bind overwrites the earlier click listener, so a
            // recycled row never fires twice.
            binding.fab.setOnClickListener {
                onboardingBtnClicked.onSecondaryClick()
            }
        }
    }
}
