/*
 * Fills the special offer dialog's views from SpecialOfferData and expands or collapses the legal
 * text. bind sets texts, text size and visibility, and forwards the action button's click to the
 * listener with the offer's type code. A click on the title toggles the legal text and scrolls to
 * keep it in view, waiting for the next layout when the header has not been laid out yet.
 */
package net.jalvivia.android.specialoffers.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import net.jalvivia.android.specialoffers.SpecialOffersResIds
import net.jalvivia.android.specialoffers.databinding.SpecialOffersBinding
import net.jalvivia.android.specialoffers.model.SpecialOfferData

class SpecialOfferViewBinder(
    private val context: Context,
    private val binding: SpecialOffersBinding
) {

    init {
        binding.titleText.setOnClickListener {
            toggleDescription()
        }
    }

    fun bind(listener: OfferClickListener, viewModel: SpecialOfferData) {

        binding.footerText.text = viewModel.title

        binding.oldPriceText.text = viewModel.offer

        // Offer texts longer than six characters use the larger dimension: a seven-character text
        // picks iconLarge, while a six-character one keeps the regular icon.
        val iconSize = context.resources.getDimension(
            if (viewModel.offer.length > 6) SpecialOffersResIds.iconLarge else SpecialOffersResIds.icon
        )

        // getDimension returns pixels, so the size is applied in the pixel unit.
        binding.oldPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize)

        binding.priceText.visibility = if (!viewModel.withOfferText)
            View.GONE
        else
            View.VISIBLE

        binding.subtitleText.text = viewModel.legalText

        binding.actionButton.setOnClickListener {
            listener.onOfferSelected(viewModel.type)
        }
    }

    private fun toggleDescription() {
        // Visibility is read before the flip at the end, so the branches below act on the state
        // from before this click.
        val conditionInitiallyVisible = binding.subtitleText.visibility == View.VISIBLE
        val viewGroup = binding.header
        val viewGroupInitiallyNotLaidOut = !ViewCompat.isLaidOut(viewGroup) || viewGroup.isLayoutRequested

        if (conditionInitiallyVisible) {
            if (viewGroupInitiallyNotLaidOut) {
                viewGroup.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first, so the scroll runs for a single layout pass only.
                        v.removeOnLayoutChangeListener(this)
                        binding.scrollView.scrollTo(0, 0)
                    }
                })
            } else {
                binding.scrollView.scrollTo(0, 0)
            }
        } else {
            // Showing the subtitle requests a new layout of a shown header, so the scroll waits for it.
            if (viewGroupInitiallyNotLaidOut || viewGroup.visibility != View.GONE) {
                viewGroup.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        // Scrolls to the header's bottom edge as measured after the new layout.
                        binding.scrollView.smoothScrollTo(0, binding.header.bottom)
                    }
                })
            } else {
                binding.scrollView.smoothScrollTo(0, binding.header.bottom)
            }
        }

        // Flipped after the listeners are added, so the layout this change requests reaches them.
        binding.subtitleText.visibility = if (conditionInitiallyVisible) View.GONE else View.VISIBLE
        // The title is selected while the legal text is shown.
        binding.titleText.isSelected = !conditionInitiallyVisible
    }

    interface OfferClickListener {

        fun onOfferSelected(specialOfferCode: String)
    }
}
