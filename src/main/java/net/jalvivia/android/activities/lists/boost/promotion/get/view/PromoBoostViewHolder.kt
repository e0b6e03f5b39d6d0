/*
 * Binds one promotion card: bindState picks a child of the card's view flipper for the state and
 * wires click handlers that forward to the listener. Each bind also reports its state label (Buy,
 * Available or Active) to openBoostPage at once, so the listener has to be set before bindState
 * runs. Clicks on the button or card and on the close button pass the same label on.
 */
package net.jalvivia.android.activities.lists.boost.promotion.get.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionListener
import net.jalvivia.android.activities.lists.boost.promotion.databinding.PromotionCardBinding
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostState

class PromoBoostViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Indexes of the flipper's children; they must match the child order in the promotion layout.
     */
    companion object {
        private const val VIEW_FLIPPER_PROMO_POSITION = 0
        private const val VIEW_FLIPPER_ACTIVATABLE_POSITION = 1
        private const val VIEW_FLIPPER_ACTIVATED_POSITION = 2
    }

    private val binding: PromotionCardBinding = PromotionCardBinding.bind(itemView)

    var listener: BoostPromotionListener? = null

    fun bindState(viewState: PromoBoostState) {
        // Clears a whole-card click left by an earlier Promo bind, since this holder is recycled
        // across states and only bindPromo sets that click again.
        itemView.setOnClickListener(null)
        when (viewState) {
            is PromoBoostState.Promo -> bindPromo(viewState)
            is PromoBoostState.Activatable -> bindActivatable(viewState)
            is PromoBoostState.Activated -> bindActivated(viewState)
            // With no promotion, the holder makes no listener calls.
            PromoBoostState.NoPromoState -> Unit
        }
    }

    private fun bindActivatable(state: PromoBoostState.Activatable) {
        binding.flipper.displayedChild = VIEW_FLIPPER_ACTIVATABLE_POSITION
        listener?.openBoostPage("Available")

        // No main photo and an invalid main photo each take their own path, only a valid photo
        // leads to refreshPromotion, and the click is tracked in all three cases.
        binding.buttonBinding.button.setOnClickListener {
            if (state.hasNoPhoto)
                listener?.onPromotionShown()
            else if (state.hasNotValidPhoto)
                listener?.hidePromotion()
            else
                listener?.refreshPromotion()

            listener?.trackPromotionClick("Available")
        }

        // Each close button passes its state label and a key specific to that state to
        // showPromotion.
        binding.closeButton.setOnClickListener {
            listener?.showPromotion("Available", "activatable_state_promo_boost")
        }
    }

    private fun bindActivated(state: PromoBoostState.Activated) {
        binding.flipper.displayedChild = VIEW_FLIPPER_ACTIVATED_POSITION
        // The active state is the only one that fills the text, using the description carried by
        // the state.
        binding.textBinding.primaryText.text = state.description
        listener?.openBoostPage("Active")

        binding.closeButton.setOnClickListener {
            listener?.showPromotion("Active", "activated_state_promo_boost")
        }
    }

    private fun bindPromo(state: PromoBoostState.Promo) {
        binding.flipper.displayedChild = VIEW_FLIPPER_PROMO_POSITION
        listener?.openBoostPage("Buy")

        // In the promo state the whole card is clickable rather than a button, with the same photo
        // checks as the activatable state but ending in onPromotionDismissed.
        itemView.setOnClickListener {
            if (state.hasNoPhoto)
                listener?.onPromotionShown()
            else if (state.hasNotValidPhoto)
                listener?.hidePromotion()
            else
                listener?.onPromotionDismissed()

            listener?.trackPromotionClick("Buy")
        }

        binding.closeButton.setOnClickListener {
            listener?.showPromotion("Buy", "promo_state_promo_boost")
        }
    }
}
