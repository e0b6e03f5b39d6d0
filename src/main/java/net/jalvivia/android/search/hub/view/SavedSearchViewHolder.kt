/*
 * Shows one saved search as a card: a title, a styled subtitle, up to four member pictures and an
 * options button that leads to a delete confirmation. bind and bindAnimated fill the text and
 * images through bindContent, and switch the inner layout between two preloaded constraint sets
 * depending on whether any pictures exist. The onDelete callback passed in travels through the
 * options menu to the confirmation dialog and runs only when the user confirms. Taps on the
 * options button, the delete item and both dialog buttons are reported to AppTracker.
 */
package net.jalvivia.android.search.hub.view

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import net.jalvivia.android.glide.transformation.CornerTransformation
import net.jalvivia.android.search.hub.HubColors
import net.jalvivia.android.search.hub.HubDimens
import net.jalvivia.android.search.hub.HubLayouts
import net.jalvivia.android.search.hub.HubStrings
import net.jalvivia.android.search.hub.HubStyles
import net.jalvivia.android.search.hub.HubViewIds
import net.jalvivia.android.search.hub.databinding.HubButtonsBinding
import net.jalvivia.android.search.hub.databinding.HubCardBinding
import net.jalvivia.android.search.hub.databinding.HubImagesBinding
import net.jalvivia.android.search.hub.presentation.MemberPictureViewData
import net.jalvivia.android.tracker.AppTracker

internal class SavedSearchViewHolder(
    parent: ViewGroup,
    private val appTracker: AppTracker
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(HubLayouts.savedSearchItem, parent, false)
) {

    /**
     * Both constraint sets are read once per holder from their layouts and reused on every bind;
     * they only take effect when applied to the included content root.
     */
    private val emptyConstraints = ConstraintSet().apply {
        load(parent.context, HubLayouts.savedSearchItemEmpty)
    }

    private val filledConstraints = ConstraintSet().apply {
        load(parent.context, HubLayouts.savedSearchItemFilled)
    }

    /**
     * Radius in pixels, used only for the rounded bottom corners of the first and fourth pictures.
     */
    private val cornerRadius =
        parent.context.resources.getDimension(HubDimens.hubDimenRadius)

    private val binding = HubCardBinding.bind(itemView)

    // Switches the card layout depending on whether there are member pictures to show
    private fun applyEmptyState(membersPicture: List<MemberPictureViewData>) {
        // An empty list selects the empty layout; one or more pictures select the filled one.
        if (membersPicture.isEmpty()) {
            emptyConstraints.applyTo(binding.includedContent.root)
        } else {
            filledConstraints.applyTo(binding.includedContent.root)
        }
    }

    fun bind(
        title: String,
        subTitle: String,
        @ColorInt textColor: Int,
        @FontRes fontId: Int,
        membersPicture: List<MemberPictureViewData>,
        onDelete: () -> Unit
    ) {
        bindContent(
            title,
            subTitle,
            textColor,
            fontId,
            membersPicture,
            onDelete
        )
        // Constraints are applied after the content, without a transition, so a recycled card
        // jumps straight to the right layout.
        applyEmptyState(membersPicture)
    }

    fun bindAnimated(
        shouldAnimate: Boolean,
        title: String,
        subTitle: String,
        @ColorInt textColor: Int,
        @FontRes fontId: Int,
        membersPicture: List<MemberPictureViewData>,
        onDelete: () -> Unit
    ) {
        // When shouldAnimate is false the constraint set is left as it was, and only text, images
        // and the menu callback are refreshed.
        if (shouldAnimate) {
            // The delayed transition must start before the constraints change, so the layout
            // switch is animated rather than instant.
            TransitionManager.beginDelayedTransition(binding.includedContent.root)
            applyEmptyState(membersPicture)
        }
        bindContent(
            title,
            subTitle,
            textColor,
            fontId,
            membersPicture,
            onDelete
        )
    }

    private fun bindContent(
        title: String,
        subTitle: String,
        @ColorInt textColor: Int,
        @FontRes fontId: Int,
        membersPicture: List<MemberPictureViewData>,
        onDelete: () -> Unit
    ) {
        // The button and image bindings are looked up from the same card root on every call; the
        // click listener set here replaces the previous one, so a recycled holder always deletes
        // the item it currently shows.
        val buttonBinding = HubButtonsBinding.bind(binding.root)
        buttonBinding.actionButton.setupMenuButton(onDelete)
        buttonBinding.secondTextView.text = title
        buttonBinding.firstTextView.apply {
            text = subTitle
            setTextColor(textColor)
            typeface = ResourcesCompat.getFont(itemView.context, fontId)
        }

        // Pictures fill the four slots in list order; extra entries are ignored and missing ones
        // leave the slot empty, so a list of two loads the first and second images and clears the
        // third and fourth.
        val imageBinding = HubImagesBinding.bind(binding.root)
        imageBinding.firstImage.loadPicture(
            membersPicture.getOrNull(0),
            CornerTransformation.Corner.BOTTOM_LEFT
        )
        imageBinding.secondImage.loadPicture(membersPicture.getOrNull(1))
        imageBinding.thirdImage.loadPicture(membersPicture.getOrNull(2))
        imageBinding.fourthImage.loadPicture(
            membersPicture.getOrNull(3),
            CornerTransformation.Corner.BOTTOM_RIGHT
        )
    }

    private fun getColor(@ColorRes color: Int): Int =
        ContextCompat.getColor(itemView.context, color)

    /**
     * Wraps a single resolved color so the tint is the same in every view state.
     */
    private fun getColorStateList(@ColorRes color: Int): ColorStateList =
        ColorStateList.valueOf(getColor(color))

    private fun ImageView.loadPicture(
        picture: MemberPictureViewData?,
        corner: CornerTransformation.Corner? = null
    ) {
        // With a corner, the image is centre-cropped and then that one corner is rounded by
        // cornerRadius; without one it is only centre-cropped.
        val transformation = corner?.let {
            MultiTransformation(
                CenterCrop(),
                CornerTransformation(cornerRadius, corner = corner)
            )
        } ?: CenterCrop()
        picture?.let {
            backgroundTintList = getColorStateList(HubColors.pictureColor)
            Glide.with(context)
                .load(picture.url)
                .transform(transformation)
                .placeholder(picture.placeHolder)
                .into(this)
        } ?: run {
            // A null picture gets the empty tint, and its Glide request is cleared so a load
            // started for a previous item cannot fill this recycled view afterwards.
            backgroundTintList = getColorStateList(HubColors.emptyPictureColor)
            Glide.with(context).clear(this)
            setImageDrawable(null)
        }
    }

    private fun showDeleteDialog(onDelete: () -> Unit) {
        // The dialog view is inflated with no parent because it is handed to the AlertDialog,
        // which attaches it itself.
        val dialogView = LayoutInflater.from(itemView.context)
            .inflate(HubLayouts.savedSearchDeleteDialog, null)
        val alertDialog = AlertDialog.Builder(
            itemView.context,
            HubStyles.deleteDialog
        ).setView(dialogView).create()

        dialogView.findViewById<Button>(HubViewIds.cancelButton).setOnClickListener {
            alertDialog.cancel()
            appTracker.trackEvent("Search_SearchHub", "SavedSearchDeleteCancel_Tap")
        }

        dialogView.findViewById<Button>(HubViewIds.confirmButton).setOnClickListener {
            // The deletion runs before the dialog is dismissed; cancelling never calls onDelete.
            onDelete()
            alertDialog.dismiss()
            appTracker.trackEvent("Search_SearchHub", "SavedSearchDeleteConfirm_Tap")
        }

        alertDialog.show()
        // This event is tracked once the dialog is on screen, before the user picks either button.
        appTracker.trackEvent("Search_SearchHub", "SavedSearchDelete_Tap", null)
    }

    private fun ImageView.setupMenuButton(onDelete: () -> Unit) {
        setOnClickListener {
            // A new popup is built on every tap; its listener is registered before inflating and
            // returns true only for the delete item, leaving any other item unhandled.
            PopupMenu(context, this).apply {
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        HubViewIds.deleteMenuItem -> {
                            showDeleteDialog(onDelete)
                            true
                        }
                        else -> false
                    }
                }
                inflate(HubStrings.savedSearchMenu)
                show()
            }
            appTracker.trackEvent("Search_SearchHub", "SavedSearchOptions_Tap")
        }
    }
}
