/*
 * Renders a profile header by inflating the header layout into this FrameLayout, applying two
 * optional XML style attributes, and widening the touch area of the fourth image once the parent
 * has processed its queued work. Callers push data through bind, which copies a
 * ProfileHeaderViewState into the text and image views and either loads the main picture with
 * Glide or falls back to the placeholder resource. Click handlers, the vaccine status and the
 * completion container's visibility are set through separate methods. A visibility set by
 * setProfileCompletionContainerVisible lasts only until the next bind, which recomputes it.
 */
package net.jalvivia.android.common.profile.full.header

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import net.jalvivia.android.common.profile.full.header.databinding.HeaderBinding
import net.jalvivia.android.common.profile.full.header.format.ProfileHeaderViewState
import net.jalvivia.android.common.profile.vaccine.status.format.VaccineStatusViewData

class ProfileHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HeaderBinding = HeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(attrs, HeaderStyleable.headerStyleable, 0, 0).apply {
            // The boolean attribute defaults to true, so the second divider is shown unless the
            // XML sets it to false.
            binding.secondDivider.isVisible = getBoolean(HeaderStyleable.headerIndexFirst, true)
            binding.titleText.layoutParams = (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The -1 default marks a missing attribute, which leaves the margins unchanged. A
                // value such as 12 becomes the bottom margin, while the start, top and end margins
                // are kept.
                getDimensionPixelOffset(HeaderStyleable.headerIndexSecond, -1).takeIf { it != -1 }?.let {
                    setMargins(marginStart, topMargin, marginEnd, it)
                }
            }
            // The TypedArray has to be recycled after its last read, so every attribute lookup
            // stays above this call.
            recycle()
        }
        // Enlarges the premium icon's touch area
        binding.fourthImage.postExpandViewHitArea(left = 16, top = 16, right = 16, bottom = 16)
    }

    fun bind(headerViewState: ProfileHeaderViewState) {
        with(headerViewState) {
            binding.subtitleText.text = nickname
            binding.titleText.text = ageCity
            binding.fifthImage.isVisible = displayOnline
            binding.fourthImage.isVisible = displayPremium
            // The container is shown when any of the description, Spotify or pictures icons is
            // visible, and this overrides an earlier call to setProfileCompletionContainerVisible.
            binding.container.isVisible = hasAnyDisplayIcon()
            binding.thirdImage.isVisible = displaySpotifyIcon
            binding.firstImage.isVisible = displayDescriptionIcon
            binding.secondImage.isVisible = displayPicturesIcon

            binding.sixthImage.tag = mainPictureId
            // With no picture URL, the placeholder is set directly. Otherwise Glide shows the same
            // placeholder until the load finishes.
            if (mainPicture == null) {
                binding.sixthImage.setImageResource(picturePlaceholder)
            } else {
                Glide.with(context)
                    .load(mainPicture)
                    .placeholder(picturePlaceholder)
                    .into(binding.sixthImage)
            }
        }
    }

    fun bindVaccineStatus(vaccineStatusViewData: VaccineStatusViewData) {
        binding.vaccineStatus.bindViewData(vaccineStatusViewData)
    }

    /** Shows or hides the container of the profile completion icons */
    fun setProfileCompletionContainerVisible(visible:Boolean) {
        binding.container.isVisible = visible
    }

    fun setMainPictureOnClickListener(onPictureClick: () -> Unit) {
        binding.sixthImage.setOnClickListener {
            onPictureClick()
        }
    }

    fun setPremiumImageClickListener(onPremiumClick: () -> Unit) {
        binding.fourthImage.setOnClickListener {
            onPremiumClick()
        }
    }

    /**
     * Expands the hit area of this view by the given [left], [top], [right] and [bottom] pixels,
     * delegating the touches from [parentView]
     */
    fun View.postExpandViewHitArea(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
        parentView: ViewGroup = parent as ViewGroup
    ) {
        // Posting defers the work so getHitRect reads the child's bounds after the pending layout
        // pass instead of the unset bounds of a view that has not been laid out.
        parentView.post {
            expandViewHitArea(
                this,
                left,
                top,
                right,
                bottom,
                parentView
            )
        }
    }

    private fun expandViewHitArea(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        parentView: ViewGroup
    ) {
        // The hit rect is in the parent's coordinates, and each side is pushed outward. For
        // example, (100,40)-(140,80) with 16 on every side becomes (84,24)-(156,96).
        val viewHitArea = Rect()
        view.getHitRect(viewHitArea)
        viewHitArea.left -= left
        viewHitArea.top -= top
        viewHitArea.right += right
        viewHitArea.bottom += bottom
        val touchDelegate = TouchDelegate(viewHitArea, view)
        // A ViewGroup holds a single TouchDelegate, so this replaces any delegate set earlier on
        // the same parent.
        parentView.touchDelegate = touchDelegate
    }

}
