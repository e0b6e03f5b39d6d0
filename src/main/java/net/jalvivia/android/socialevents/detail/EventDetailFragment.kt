/*
 * Shows the details of one event, whose id comes from the fragment arguments, and routes taps on
 * it to other screens. Each resume asks the interactor to refresh that id, and the results come
 * back through the observed LiveData. A Success state fills the content and switches the flipper
 * to child 1, while an Empty state switches it to child 2. Retry switches it to child 0 and
 * refreshes again. The unsubscribe dialog is tagged with the event id, so after recreation it can
 * be found again and its refresh callback set back.
 */
package net.jalvivia.android.socialevents.detail

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.design.ListItemView
import net.jalvivia.android.glide.transformation.CornerTransformation
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.socialevents.detail.core.EventDetailActions
import net.jalvivia.android.socialevents.detail.databinding.FragmentEventDetailBinding
import net.jalvivia.android.socialevents.detail.presentation.AttendeesViewData
import net.jalvivia.android.socialevents.detail.presentation.DetailState
import net.jalvivia.android.socialevents.detail.presentation.EventDetailButton
import net.jalvivia.android.socialevents.detail.presentation.EventDetailViewData
import net.jalvivia.android.socialevents.unsubscribe.UnsubscribeDialogFragment
import net.jalvivia.android.socialevents.unsubscribe.presentation.UnsubscribeViewData

/**
 * Takes all of its collaborators through the constructor. Refresh requests go to the interactor,
 * but new states arrive only through the given LiveData, so the two must be wired to the same
 * source for the screen to update.
 */
class EventDetailFragment(
    private val interactor: EventDetailActions,
    private val router: AppRouter,
    private val liveData: LiveData<DetailState>
) : ViewBindingFragment<FragmentEventDetailBinding>(FragmentEventDetailBinding::inflate) {

    /**
     * Read on first use, which is onViewCreated, because of the dialog lookup there. If the
     * arguments or the key are missing, this throws when the view is created.
     */
    private val eventId by lazy {
        arguments?.getString(ARGUMENT_EVENT_ID) ?: throw IllegalArgumentException("EventId should not be null")
    }
    /**
     * Needs resources, so it can be read only while the fragment is attached. It is first read
     * when an event image is bound.
     */
    private val cornerRadius by lazy {
        resources.getDimension(EventDetailDimens.eventDetailSpacing)
    }

    companion object {
        /**
         * The same key is written by createArguments and read by eventId.
         */
        private const val ARGUMENT_EVENT_ID = "EventId"

        // Fully desaturates the event image when the event is shown greyed out
        private val greyFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })

        /**
         * Callers must set this bundle as the fragment arguments, or eventId throws.
         */
        fun createArguments(eventId: String) = bundleOf(ARGUMENT_EVENT_ID to eventId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen reloads when the user comes back from the pass
        // purchase page or any other screen opened here.
        interactor.refresh(eventId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding().errorBinding) {
            toolbar.setNavigationOnClickListener {
                router.attachActivity(requireActivity())
            }
            errorPage.setOnRetryClickListener {
                // Leaves the error page before refreshing, so it does not stay on screen while the
                // new state is loading.
                getBinding().flipper.displayedChild = 0
                interactor.refresh(eventId)
            }
        }
        // Always opens the gallery. bindCta changes only this button's text, enabled flag and
        // visibility, never its action.
        getBinding().primaryButton.setOnClickListener {
            openEventGallery()
        }
        with(getBinding().contentBinding) {
            toolbar.setNavigationOnClickListener {
                router.attachActivity(requireActivity())
            }
            priceText.setOnClickListener {
                // Passes a different product id from the title and empty texts below, which share
                // the id used by the attendee lists.
                openPassPurchase("1136")
            }
            titleText.setOnClickListener {
                openPassPurchase("1137")
            }
            emptyText.setOnClickListener {
                openPassPurchase("1137")
            }
        }
        // A dialog rebuilt after a configuration change has lost its callback, so it gets it again.
        (childFragmentManager.findFragmentByTag(eventId) as? UnsubscribeDialogFragment)
            ?.setOnUnsubscribe { interactor.refresh(eventId) }
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed. When
        // a new view observes, LiveData delivers its latest state again.
        liveData.observe(viewLifecycleOwner) { state ->
            onStateChanged(state)
        }
    }

    private fun onStateChanged(state: DetailState) {
        when (state) {
            is DetailState.Success -> bindEvent(state.event)
            is DetailState.Empty -> showErrorState()
        }
    }

    /*****************************************************
     *                 Binding
     ******************************************************/

    private fun bindEvent(event: EventDetailViewData) {
        // Child 1 is the content; child 2 is shown by showErrorState.
        getBinding().flipper.displayedChild = 1
        with(getBinding().contentBinding) {
            toolbar.title = event.title
            // The image is center-cropped first and then its corners are rounded, so the corners
            // fit the cropped bitmap. If loading fails, the default event drawable is shown.
            Glide.with(this@EventDetailFragment)
                .load(event.imageUrl)
                .transform(MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), CornerTransformation(cornerRadius)))
                .error(EventDetailDrawables.defaultEventImage)
                .into(locationIcon)
            // Set in both cases so that a grey filter from an earlier state is cleared.
            locationIcon.colorFilter = if (event.isGrayScale) greyFilter else null
            avatarImage.isVisible = event.displayBlueOverlay
            bindListItem(primaryItem, event.date, event.timeDetail)
            bindListItem(secondaryItem, event.venueTitle, event.venueDescription)
            secondaryItem.minHeight = 0
            bindListItem(infoItemA, event.attendants, event.banner)
            bindListItem(infoItemB, event.price, event.regPriceReminder)
            bindTextView(priceText, event.subPriceReminder)
            bindTextView(subtitleText, event.subtitle)
            bindTextView(captionText, event.category)
            // The HTML is parsed and then turned back into a plain string, so tags and styling are
            // dropped. For example, "<b>Free</b> entry" becomes "Free entry".
            dateText.text = HtmlCompat.fromHtml(event.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            bindCta(event.cta)
            bindTextView(chip, event.chipText)
            chip.setChipBackgroundColorResource(event.accentLightColorRes)
            chip.setTextColor(ContextCompat.getColor(requireContext(), event.accentColorRes))
            getBinding().primaryButton.setBackgroundColor(ContextCompat.getColor(requireContext(), event.accentColorRes))
            // Set again on each bind, so it reads the unsubscribe data of the latest event. If
            // that data is null, a tap does nothing.
            getBinding().secondaryButton.setOnClickListener {
                event.unsubscribe?.let { showUnsubscribeDialog(it) }
            }
            bindAttendees(event.attendeesViewData)
        }
    }

    private fun bindAttendees(attendeesViewData: AttendeesViewData) {
        with(getBinding().contentBinding) {
            // The visibilities and texts depend only on the subtype. For Hidden, both lists are
            // hidden, and the casts give null, so all four texts are hidden as well.
            secondList.isVisible = attendeesViewData is AttendeesViewData.Bottom
            bindTextView(footerText, (attendeesViewData as? AttendeesViewData.Bottom)?.title)
            bindTextView(titleText, (attendeesViewData as? AttendeesViewData.Bottom)?.passIncentive)
            firstList.isVisible = attendeesViewData is AttendeesViewData.Top
            bindTextView(actionText, (attendeesViewData as? AttendeesViewData.Top)?.title)
            bindTextView(emptyText, (attendeesViewData as? AttendeesViewData.Top)?.passIncentive)
            when (attendeesViewData) {
                is AttendeesViewData.Bottom -> {
                    // For either list, if needsPass is true, member and call-to-action taps open
                    // the pass purchase instead of the profile or the event search.
                    secondList.showItems(attendeesViewData.attendees, attendeesViewData.showAll)
                    secondList.setTheme(attendeesViewData.theme)
                    secondList.setListenerMember { aboId ->
                        if (attendeesViewData.needsPass) {
                            openPassPurchase("1137")
                        } else {
                            openAttendeeList(aboId)
                        }
                    }
                    secondList.setListenerCta {
                        if (attendeesViewData.needsPass) {
                            openPassPurchase("1137")
                        } else {
                            openEventPage()
                        }
                    }
                    infoItemA.setOnClickListener {
                        // Scrolls to the list's y position within its parent, so this lines up
                        // only if the list is laid out directly in the scroll content.
                        contentScroll.scrollTo(0, secondList.y.toInt())
                    }
                }
                is AttendeesViewData.Top -> {
                    firstList.showItems(attendeesViewData.attendees, attendeesViewData.showAll)
                    firstList.setTheme(attendeesViewData.theme)
                    firstList.setListenerMember { aboId ->
                        if (attendeesViewData.needsPass) {
                            openPassPurchase("1137")
                        } else {
                            openAttendeeList(aboId)
                        }
                    }
                    firstList.setListenerCta {
                        if (attendeesViewData.needsPass) {
                            openPassPurchase("1137")
                        } else {
                            openEventPage()
                        }
                    }
                    infoItemA.setOnClickListener {
                        contentScroll.scrollTo(0, firstList.y.toInt())
                    }
                }
                AttendeesViewData.Hidden -> {
                    // Removes the scroll handler left from a previous Top or Bottom state.
                    infoItemA.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Shows exactly one of the two buttons, plus emptyView, depending on the style. A null button
     * hides all three views.
     */
    private fun bindCta(cta: EventDetailButton?) {
        if (cta != null) {
            getBinding().emptyView.isVisible = true
            val viewToUpdate = when (cta.style) {
                EventDetailButton.Style.PRIMARY -> {
                    getBinding().secondaryButton.isVisible = false
                    getBinding().primaryButton.isVisible = true
                    getBinding().primaryButton
                }
                EventDetailButton.Style.SECONDARY -> {
                    getBinding().primaryButton.isVisible = false
                    getBinding().secondaryButton.isVisible = true
                    getBinding().secondaryButton
                }
            }
            // Only the chosen button gets the enabled flag and the text. The hidden one keeps its
            // old values.
            viewToUpdate.apply {
                isEnabled = cta.enabled
                text = cta.text
            }
        } else {
            listOf(getBinding().emptyView, getBinding().primaryButton, getBinding().secondaryButton).forEach {
                it.isVisible = false
            }
        }
    }

    private fun showErrorState() {
        getBinding().flipper.displayedChild = 2
    }

    /*******************
     * UI helper functions
     *******************/

    private fun bindListItem(view: ListItemView, title: String?, subtitle: String?) {
        // The whole item is hidden when the title is null. A null subtitle hides only the subtitle
        // line.
        view.isVisible = title != null
        if (title != null) {
            bindTextView(view.title, title)
            bindTextView(view.subtitle, subtitle)
            view.isEnabled = true
        }
    }

    private fun bindTextView(view: TextView, text: String?) {
        view.isVisible = text != null
        // The text is also set when it is null, which clears text left from an earlier bind.
        view.text = text
    }


    /*******************
     * Routing functions
     *******************/

    private fun openAttendeeList(aboId: String) {
        // The profile is opened with a fixed referrer string, whatever list the tap came from.
        startActivity(
            router.profileRoutes().display(
                profileId = aboId,
                referrer = "ATTENDEE_LIST"
            )
        )
    }

    private fun openEventPage() {
        startActivity(router.discoveryRoutes().discoverySearch(eventId))
    }

    private fun openPassPurchase(productId: String) {
        // Started for a result with request code 2490. The reload after returning comes from
        // onResume.
        startActivityForResult(
            router.productRoutes().productPage("PASS", productId),
            2490
        )
    }

    private fun openEventGallery() {
        startActivity(router.discoveryRoutes().discoveryLike(eventId))
    }

    /*****************************************************
     *                 Unsubscribe
     ******************************************************/

    private fun showUnsubscribeDialog(unsubscribeData: UnsubscribeViewData) {
        // Tagged with eventId so that onViewCreated can find this dialog after recreation and give
        // it the refresh callback again.
        UnsubscribeDialogFragment.newInstance(unsubscribeData) {
            interactor.refresh(eventId)
        }.show(childFragmentManager, eventId)
    }
}
