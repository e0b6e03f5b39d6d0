/*
 * Shows two profile pictures, a title and a collapsible list of similarities between the members.
 * render binds the images, sets the title, builds the list adapter and starts collapsed, then
 * installs a click handler that toggles the list. Opening reports to the optional listener, shows
 * the list and replays its layout animation, while closing only hides it. The whole view is hidden
 * when the state holds no similarities.
 */
package net.jalvivia.android.common.similarities.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.common.profile.similarities.SimilaritiesDimenIds
import net.jalvivia.android.common.profile.similarities.databinding.SimilaritiesListBinding
import net.jalvivia.android.common.similarities.SimilaritiesInteraction
import net.jalvivia.android.common.similarities.format.SimilaritiesViewState

class SimilaritiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SimilaritiesListBinding =
        SimilaritiesListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * When null, opening the list is simply not reported to anyone.
     */
    private var similaritiesListener: SimilaritiesInteraction? = null

    init {
        // CHANGING animates the container's own size change as the list is shown or hidden.
        binding.container.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        // Clips each loaded picture to its icon's outline instead of drawing it as a full
        // rectangle.
        binding.secondIcon.clipToOutline = true
        binding.firstIcon.clipToOutline = true
    }

    private fun onItemClick(similaritiesViewState: SimilaritiesViewState, view: View) {
        // Only GONE counts as collapsed, so any other visibility of the list container is treated
        // as open and the click closes it.
        when (binding.secondContainer.visibility == View.GONE) {
            true -> {
                // The listener hears only openings, never closings.
                similaritiesListener?.onSimilaritiesOpened()
                showList(similaritiesViewState.similaritiesOpen)
            }

            false -> hideList(similaritiesViewState.similaritiesClose)
        }
    }

    fun bindImages(similaritiesViewState: SimilaritiesViewState) {
        with(binding) {
            // A null or empty URL skips Glide and shows the placeholder directly; secondIcon holds
            // memberMe's picture and firstIcon the other member's.
            if (!similaritiesViewState.memberMePictureUrl.isNullOrEmpty()) {
                Glide.with(context)
                    .load(similaritiesViewState.memberMePictureUrl)
                    .placeholder(similaritiesViewState.memberMePlaceholder)
                    .into(secondIcon)
            } else {
                secondIcon.setImageResource(similaritiesViewState.memberMePlaceholder)
            }

            if (!similaritiesViewState.memberPictureUrl.isNullOrEmpty()) {
                Glide.with(context)
                    .load(similaritiesViewState.memberPictureUrl)
                    .placeholder(similaritiesViewState.memberPlaceholder)
                    .into(firstIcon)
            } else {
                firstIcon.setImageResource(similaritiesViewState.memberPlaceholder)
            }
        }
    }

    fun render(similaritiesViewState: SimilaritiesViewState) {
        bindImages(similaritiesViewState)
        binding.secondText.text = similaritiesViewState.similaritiesTitle
        setupList(similaritiesViewState)
        // The listener captures this state, so each render replaces it and clicks use the latest
        // open and close texts.
        setOnClickListener { view -> onItemClick(similaritiesViewState, view) }
        // With an empty similarities list the whole view is GONE, so it can't be clicked open.
        visibility = if (similaritiesViewState.memberSimilarities.isEmpty()) GONE else VISIBLE
    }

    fun showList(text: String) = with(binding) {
        firstText.text = text
        secondContainer.visibility = View.VISIBLE
        animateList(recyclerView)
    }

    fun hideList(text: String) = with(binding) {
        firstText.text = text
        secondContainer.visibility = View.GONE
    }

    /**
     * Each call creates a fresh layout manager and adapter and resets the list to collapsed with
     * the close text.
     */
    fun setupList(similaritiesViewState: SimilaritiesViewState) = with(binding.recyclerView) {
        layoutManager = LinearLayoutManager(context)
        adapter = SimilaritiesAdapter(similaritiesViewState.memberSimilarities)
        hideList(similaritiesViewState.similaritiesClose)
    }

    fun animateList(view: RecyclerView) {
        view.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            SimilaritiesDimenIds.listAnimation
        )
        // Without an adapter, the animation is set but never scheduled.
        view.adapter?.apply {
            // Rebinding every row lets the layout animation play over all items as they are laid
            // out again.
            notifyDataSetChanged()
            view.scheduleLayoutAnimation()
        }
    }

    fun setSimilaritiesListener(similaritiesInteraction: SimilaritiesInteraction) {
        this.similaritiesListener = similaritiesInteraction
    }
}
