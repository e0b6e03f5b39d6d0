/*
 * Drives the conversation screen's views from the states the fragment receives: message lists,
 * interests, inactive users and load failures. Each public update entry point stops the loading
 * indicator and renders its content into the fragment's binding. It then updates the header and
 * shows at most one information card at the bottom of the content frame, keeping a second card
 * queued for when the first is closed. The controller owns no views; it reads and writes the
 * fragment's binding and flags (interestsState, mutualMatch, memberBlocked, inputEnabled), and it
 * picks screens through two view flippers whose child indices are the companion constants.
 */
package net.jalvivia.android.inbox.conversation.views

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar

import net.jalvivia.android.flow.care.FlowCareOrigin
import net.jalvivia.android.inbox.conversation.messages.MessagesAdapter
import net.jalvivia.android.inbox.conversation.messages.R
import net.jalvivia.android.inbox.conversation.messages.mutualmatch.MutualMatchHeader
import net.jalvivia.android.inbox.conversation.messages.mutualmatch.MutualMatchProfile
import net.jalvivia.android.inbox.conversation.read.ConversationReadViewModel
import net.jalvivia.android.inbox.conversation.ConversationFragment
import net.jalvivia.android.inbox.messages.core.MarkAsReadData
import net.jalvivia.android.inbox.messages.presentation.ConversationStateBackgroundViewData
import net.jalvivia.android.inbox.messages.presentation.HeaderViewData
import net.jalvivia.android.inbox.messages.presentation.InactiveUserViewData
import net.jalvivia.android.inbox.messages.presentation.InformationCard
import net.jalvivia.android.inbox.messages.presentation.InterestsViewData
import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData
import net.jalvivia.android.inbox.messages.presentation.MessagesState
import net.jalvivia.android.inbox.messages.presentation.MessagesViewData
import net.jalvivia.android.inbox.messages.presentation.MutualMatchViewData
import net.jalvivia.android.inbox.messages.presentation.TypingViewData
import net.jalvivia.android.inbox.messages.store.MessagesPager
import net.jalvivia.android.information.card.InformationSimpleCard
import net.jalvivia.android.information.card.InformationCardWithActions
import net.jalvivia.android.information.card.InfoCardFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.routing.withoutClearHistory
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.utils.ui.EmbeddedWebViewActivity
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Every call reaches the screen through the fragment and its binding. The harassment flags and the
 * queued card live as long as this instance, so they carry over between successive state updates.
 */
class ConversationScreenController(
    private val fragment: ConversationFragment,
    private val remoteConfig: RemoteConfig,
    private val tracker: AppTracker,
    private val router: AppRouter,
    private val messagesStoreBusEvent: MessagesPager
) {

    /**
     * Must be assigned before any render that carries non-null MarkAsReadData, otherwise reading
     * this lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var conversationReadViewModel: ConversationReadViewModel
    /**
     * Second card of the most recent card list; showPendingCard shows it once a harassment card is
     * closed or skipped, then clears it so it is shown only once.
     */
    private var queuedCard: InformationCard? = null

    // Harassment card state: dismissed by the user, and display already tracked
    private var harassmentCardDismissed: Boolean = false
    private var harassmentCardShown: Boolean = false

    /**
     * Renders a message list and switches the content flipper to the messages child. It first
     * clears the interests and mutual-match flags and removes any card, so a card must be set
     * afterwards, as onMessagesUpdate does with setPendingCards.
     */
    fun renderMessageState(
        data: MessagesViewData,
        markAsReadData: MarkAsReadData?,
        mutualMatch: MutualMatchViewData?,
        inner_state: ConversationStateBackgroundViewData?,
        typingViewData: TypingViewData?
    ) {
        fragment.interestsState = false
        fragment.mutualMatch = false
        hideCard()
        // The background animation replays only when the conversation state changes; repeated
        // updates with the same state leave the current animation alone.
        if (fragment.backgroundState != data.conversationState) {
            fragment.backgroundState = data.conversationState
            playAnimation(inner_state)
        }
        // The mutual-match header is added only when the pager reports no further page. While more
        // pages remain, the plain list is rendered even if mutualMatch is set.
        if (mutualMatch != null && messagesStoreBusEvent.hasNext().not()) {
            renderMessagesWithMatch(
                data.messages, MutualMatchHeader(
                    memberPictureUrl = mutualMatch.memberPictureUrl,
                    memberPicturePlaceholder = mutualMatch.memberPicturePlaceholder,
                    memberMePictureUrl = mutualMatch.memberMePictureUrl,
                    memberMePicturePlaceholder = mutualMatch.memberMePicturePlaceholder,
                    title = mutualMatch.mutualMatchTitle,
                    subtitle = null,
                    subtitleVisibility = View.GONE,
                    isMutualMatch = true,
                    picture = mutualMatch.mutualMatchPicture.run {
                        MutualMatchProfile(imageRes, colorRes, borderColors)
                    }
                ), typingViewData
            )
        } else {
            renderMessages(data.messages, typingViewData)
        }

        // Skipped when no mark-as-read data came with the state.
        markAsReadData?.let {
            conversationReadViewModel.markAsRead(it.aboId, it.messageId, it.aboId)
        }
        showListState()
    }

    /**
     * Clears the slot before dispatching, so the queued card is shown only once. The elvis branch
     * runs only when nothing is queued, because run returns dispatchCard's non-null Unit result.
     */
    private fun showPendingCard() = queuedCard
        ?.run {
            queuedCard = null
            dispatchCard(this)
        } ?: hideCard()

    /**
     * Shows the inactive-user view by moving the secondary flipper to its empty child and the
     * content flipper to the inactive-user child; the message list and card frame are not touched.
     */
    private fun showUserCard(viewData: InactiveUserViewData) {
        fragment.binding.run {
            notActiveView.bind(
                viewData,
                fragment
            )
            secondaryFlipper.displayedChild = EMPTY_STATE_CHILD
            contentFlipper.displayedChild = INACTIVE_USER_STATE_CHILD
        }
    }

    /**
     * Card shown for InformationCard.Empty. Its button tracks the tap and opens the product page
     * for the resolved code with request code 8890, so the result comes back to the fragment.
     */
    private fun showIntermediateCard() {
        fragment.binding.secondaryFlipper.displayedChild = EMPTY_STATE_CHILD
        addCard(InformationSimpleCard().apply {
            themeRes = R.style.conversation_card_theme_intermediage_page
            title = fragment.getString(R.string.inbox_item_conversation_intermediate_lab)
            buttonText = fragment.getString(R.string.inbox_item_conversation_intermediate_button)
            // fragment.mutualMatch is read when the button is tapped, not when the card is built.
            // renderMessageState resets it to false and only renderInterestsState sets it from
            // data, so in the messages flow the fragment's code action or its fallback is used.
            buttonAction = {
                tracker.trackEvent(
                    "intermediate_page",
                    "ConversationDetailScreen_intermediate_tap"
                )
                val profileCode: String =
                    fragment.codeAction ?: "1034"
                // mutual matches with video allowed use their own code action
                val code =
                    if (fragment.videoAllowed && fragment.mutualMatch) "1090" else profileCode
                fragment.startActivityForResult(
                    router.productRoutes().productPage("PASS", code),
                    8890
                )
            }
        })
    }

    /**
     * Warning card that hides itself after INFO_DISPLAY_DURATION (5000 ms); unlike showInfoCard it
     * leaves the secondary flipper on its current child.
     */
    private fun showTemporaryInfo(text: String) {
        showCardTemporarily(InformationSimpleCard().apply {
            themeRes = R.style.conversation_card_theme_warning
            title = text
        }, INFO_DISPLAY_DURATION)
    }

    /**
     * Plain warning with no button; switches the secondary flipper to its empty child first.
     */
    private fun showInfoCard(text: String) {
        fragment.binding.secondaryFlipper.displayedChild = EMPTY_STATE_CHILD
        addCard(InformationSimpleCard().apply {
            themeRes = R.style.conversation_card_theme_warning
            title = text
        })
    }

    /**
     * Retry card for declined messages; its button reloads through fragment.loadMessages and does
     * not remove the card itself.
     */
    private fun showRetryCard(text: CharSequence) {
        fragment.binding.secondaryFlipper.displayedChild = EMPTY_STATE_CHILD
        addCard(InformationSimpleCard().apply {
            themeRes = R.style.conversation_card_theme_warning
            this.title = text
            buttonText = fragment.getString(R.string.inbox_item_conversation_warning_step_retry)
            buttonAction = {
                fragment.loadMessages()
            }
        })
    }

    /**
     * Same warning card as showInfoCard, but the secondary flipper keeps its current child.
     */
    private fun showSimpleCard(text: String) {
        addCard(InformationSimpleCard().apply {
            themeRes = R.style.conversation_card_theme_warning
            title = text
        })
    }

    /**
     * Once the user has closed a harassment card, later updates skip it and show the queued card
     * instead, or remove the card when none is queued. The display event is tracked only the first
     * time either harassment card appears, since both variants share harassmentCardShown.
     */
    private fun showHarassedUserCard(cardData: InformationCard.Harassed) {
        if (harassmentCardDismissed) {
            showPendingCard()
            return
        }
        if (!harassmentCardShown) {
            tracker.trackEvent("Cyber_harassment", "Cyber_harassment_card_display", "harassed_user_conversation")
            harassmentCardShown = true
        }
        addCard(InformationCardWithActions().apply {
            title = cardData.text
            closeAction = {
                tracker.trackEvent("Cyber_harassment", "Cyber_harassment_close_tap", "harassed_user_conversation")
                harassmentCardDismissed = true
                showPendingCard()
            }
            buttonText = cardData.mainButtonText
            // With laraEnabled the flow is opened with laraParam; otherwise an in-app web page
            // opens with a URL read from the remote config link namespace.
            buttonAction = {
                tracker.trackEvent("Cyber_harassment", "Cyber_harassment_card_cta_tap", "harassed_user_conversation")
                val intent = if (cardData.laraEnabled) {
                    router.onboardingRoutes().laraWithParams(cardData.laraParam).withoutClearHistory()
                } else {
                    EmbeddedWebViewActivity.createIntent(
                        fragment.requireContext(),
                        fragment.getResources().getString(R.string.conversation_safety_tips_title),
                        remoteConfig.forNamespace("link").getString("safety_tips")
                    )
                }
                fragment.startActivity(intent)
            }
            // The close button follows laraEnabled, and closeAction is the only place
            // harassmentCardDismissed is set.
            showCloseButton = cardData.laraEnabled
            reportText = cardData.reportButtonText
            showReport = true
            reportAction = {
                tracker.trackEvent("Cyber_harassment", "Cyber_harassment_report_cta_tap")
                fragment.showReportDialog(FlowCareOrigin.ANTI_CYBER_HARASSMENT)
            }
        })
    }

    /**
     * Same behaviour as showHarassedUserCard, with a different tracking label and fallback page,
     * and no report button.
     */
    private fun showHarassingUserCard(cardData: InformationCard.Harasser) {
        if (harassmentCardDismissed) {
            showPendingCard()
            return
        }
        if (!harassmentCardShown) {
            tracker.trackEvent("Cyber_harassment", "Cyber_harassment_card_display", "harassing_user")
            harassmentCardShown = true
        }
        addCard(InformationCardWithActions().apply {
            title = cardData.text
            closeAction = {
                tracker.trackEvent("Cyber_harassment", "Cyber_harassment_close_tap", "harassing_user")
                harassmentCardDismissed = true
                showPendingCard()
            }
            buttonText = cardData.mainButtonText

            buttonAction = {
                tracker.trackEvent("Cyber_harassment", "Cyber_harassment_card_cta_tap", "harassing_user")
                val intent = if (cardData.laraEnabled) {
                    router.onboardingRoutes().laraWithParams(cardData.laraParam).withoutClearHistory()
                } else {
                    EmbeddedWebViewActivity.createIntent(
                        fragment.requireContext(),
                        fragment.getResources().getString(R.string.conversation_cyber_harassment_title),
                        remoteConfig.forNamespace("link").getString("community_guidelines")
                    )
                }
                fragment.startActivity(intent)
            }
            showCloseButton = cardData.laraEnabled
            showReport = false
        })
    }

    /**
     * Filtered-photo card whose button opens the search filters.
     */
    private fun showActionableCard(text: String) {
        fragment.binding.secondaryFlipper.displayedChild = EMPTY_STATE_CHILD
        addCard(InformationSimpleCard().apply {
            themeRes = R.style.conversation_card_theme_warning
            title = text
            buttonText = fragment.getString(R.string.error_criteria_button_text)
            buttonAction = { fragment.startActivity(router.searchRoutes().searchFilters()) }
        })
    }

    private fun showMessageCard(text: String) {
        fragment.binding.secondaryFlipper.displayedChild = EMPTY_STATE_CHILD
        addCard(InformationSimpleCard().apply {
            themeRes = R.style.conversation_card_theme_warning
            title = text
        })
    }

    /**
     * Entry point for a loaded message list. renderMessageState removes any card and resets the
     * flags first. The input panel and header are updated next, and setPendingCards runs last so
     * the new card is added after that removal.
     */
    fun onMessagesUpdate(messages: MessagesState.Messages) {
        fragment.setLoading(false)
        renderMessageState(
            messages.messages, messages.markAsReadData, messages.mutualMatch,
            messages.conversationStateBackgroundViewData, messages.typingViewData
        )
        if (messages.displayInput) showCardsPanel()
        onHeaderUpdate(messages.header)
        setPendingCards(messages.informationCards)
    }

    private fun onHeaderUpdate(header: HeaderViewData) = renderHeader(header)

    /**
     * Inactive-user entry point; the header and cards are not updated here.
     */
    fun onUserUpdate(user: MessagesState.InactiveUser) {
        fragment.setLoading(false)
        showUserCard(user.viewData)
    }

    /**
     * Maps each card type to its renderer; Empty is matched by equality, and null or any other
     * type removes the card. The filtered-criteria, filtered-photo, quotas-reached, declined and
     * Empty cards move the secondary flipper to its empty child; the others leave it unchanged.
     */
    private fun dispatchCard(card: InformationCard?) = when (card) {
        is InformationCard.FilteredCriteria -> showMessageCard(card.text)

        is InformationCard.FilteredPhoto -> showActionableCard(card.text)

        is InformationCard.QuotasReached -> showInfoCard(card.text)

        is InformationCard.Declined -> showRetryCard(card.text)

        is InformationCard.Fti -> showSimpleCard(card.text)
        is InformationCard.BlockedByMe -> showSimpleCard(card.text)
        is InformationCard.BlockedByOther -> showSimpleCard(card.text)

        InformationCard.Empty -> showIntermediateCard()
        is InformationCard.Quotas -> showTemporaryInfo(card.text)
        is InformationCard.Harassed -> showHarassedUserCard(card)//harassed conversation
        is InformationCard.Harasser -> showHarassingUserCard(card)//harassing conversation
        else -> hideCard()
    }

    /**
     * Called only when the state allows input; moves the secondary flipper to the message list
     * child.
     */
    private fun showCardsPanel() {
        showCardContainer()
    }

    /**
     * Entry point for the interests screen, in the same order as onMessagesUpdate. Any earlier
     * card stays until setPendingCards replaces or removes it.
     */
    fun renderInterests(interests: MessagesState.Interests) {
        fragment.setLoading(false)
        renderInterestsState(interests.interests, interests.markAsReadData)
        if (interests.displayInput) showCardsPanel()
        onHeaderUpdate(interests.header)
        setPendingCards(interests.informationCards)
    }

    /**
     * Builds the adapter list as the messages, then the match header at the end, then the typing
     * indicator at position 0 when present. Example: messages [m1, m2] with typing t gives [t, m1,
     * m2, header]. The write helper receives only the raw messages, and the adapter is updated
     * only when it is a MessagesAdapter.
     */
    private fun renderMessagesWithMatch(
        data: List<InvitationMessageViewData>,
        match: MutualMatchHeader,
        typingViewData: TypingViewData?
    ) {
        val adapter = fragment.binding.messageList.adapter
        fragment.writeHelper.setMessages(data)
        if (adapter is MessagesAdapter) {
            val list = ArrayList<Any>(data)
            list.add(match)
            typingViewData?.let {
                list.add(0, it)
            }
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Same as renderMessagesWithMatch without the header: [m1, m2] with typing t gives [t, m1,
     * m2].
     */
    private fun renderMessages(
        data: List<InvitationMessageViewData>,
        typingViewData: TypingViewData?
    ) {
        val adapter = fragment.binding.messageList.adapter
        fragment.writeHelper.setMessages(data)
        if (adapter is MessagesAdapter) {
            val list = ArrayList<Any>(data)
            typingViewData?.let {
                list.add(0, it)
            }
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets the fragment flags for the interests state, binds the profile header and tracks display
     * events on each call. The content flipper ends on the interests child even when the list is
     * empty.
     */
    private fun renderInterestsState(viewData: InterestsViewData, markAsReadData: MarkAsReadData?) {

        fragment.interestsState = true
        fragment.mutualMatch = viewData.isMutualMatch
        bindProfileHeader(viewData)

        if (viewData.isMutualMatch) {
            tracker.trackEvent(
                "Inbox",
                "Mail_Init_MM_Display",
                "Mail_Init_MM_Display"
            )
        }

        if (viewData.isInterestsEmpty) {
            tracker.trackEvent(
                "Inbox",
                "Mail_Init_Interests",
                "Interests_Empty_Display"
            )
        } else {
            tracker.trackEvent(
                "Inbox",
                "Mail_Init_Interests",
                "Interests_Display"
            )

            // Removes rows from an earlier render so repeated updates do not duplicate them.
            fragment.binding.scrollBinding.listLayout.removeAllViews()
            val inflater =
                LayoutInflater.from(fragment.binding.scrollBinding.listLayout.context)
            viewData.interests.forEach { interest ->
                val title = interest.question
                val description = interest.answer

                // Inflated with attachToRoot false so the row gets listLayout's layout params and
                // is added explicitly below.
                val interestView =
                    inflater
                        .inflate(
                            R.layout.item_conversation_interest, fragment.binding.scrollBinding.listLayout,
                            false
                        ) as ViewGroup

                interestView.findViewById<TextView>(R.id.interest_title).text =
                    title
                interestView.findViewById<TextView>(R.id.interest_description).text =
                    description

                fragment.binding.scrollBinding.listLayout.addView(interestView)
            }
        }
        showEmptyState()
        markAsReadData?.let {
            conversationReadViewModel.markAsRead(it.aboId, it.messageId, it.aboId)
        }
    }

    /**
     * Replaces whatever card is in the content frame with the new one, pinned to the bottom with
     * equal start, end and bottom margins. It also sets the flipper foreground that hideCard later
     * clears. The cast throws ClassCastException unless createView gives the view FrameLayout
     * layout params; the view is returned so showCardTemporarily can hide it.
     */
    private fun addCard(card: InfoCardFactory): View {
        val parent = fragment.binding.contentFrame
        return card.createView(parent).also {
            (it.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.BOTTOM
                val spacing =
                    fragment.binding.contentFrame.resources.getDimensionPixelOffset(
                        R.dimen.conversation_card_margin
                    )
                marginStart = spacing
                marginEnd = spacing
                bottomMargin = spacing
            }
            fragment.binding.contentFlipper.foreground =
                AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.conversation_card_foreground)
            fragment.binding.contentFrame.run {
                removeAllViews()
                addView(it)
            }
        }
    }

    /**
     * Hides this card view after the delay, but only if the fragment still has a view. If another
     * card has replaced it meanwhile, only the old, detached view is hidden.
     */
    private fun showCardTemporarily(card: InfoCardFactory, duration: Long) {
        val view = addCard(card)
        fragment.binding.contentFrame.postDelayed({
            if (fragment.view != null) {
                view.visibility = View.GONE
            }
        }, duration)
    }

    /**
     * Does nothing when the fragment has no view. An inactive member hides the header and skips
     * its contents, while the blocked flag, flow care data and menu items are updated in every
     * case.
     */
    private fun renderHeader(header: HeaderViewData) {
        fragment.view?.let {
            fragment.memberBlocked = header.isBlocked
            fragment.inputEnabled = !header.isInactive
            fragment.binding.headerBinding.root.visibility =
                if (header.isInactive) View.GONE else View.VISIBLE

            if (!header.isInactive) {
                fragment.binding.headerBinding.nameText.text = header.nickname
                Glide.with(fragment)
                    .load(header.photoHref)
                    .apply(
                        RequestOptions.circleCropTransform()
                            .placeholder(header.placeholder)
                    )
                    .into(fragment.binding.headerBinding.avatar)

                // Support conversations show neither the premium badge nor the online icon, and
                // the avatar's click listener is left as it was.
                if (fragment.isSupportConversation()) {
                    fragment.binding.headerBinding.badge.visibility = View.GONE
                    fragment.binding.headerBinding.statusIcon.visibility = View.GONE

                } else {
                    // No profile access when either side has blocked the other; otherwise a tap
                    // opens the profile through ProfileClickListener.
                    fragment.binding.headerBinding.avatar.setOnClickListener(if (header.isBlocked || header.hasBlockedMe) null else ProfileClickListener())
                    fragment.binding.headerBinding.avatarLayout.isActivated = header.isMutual

                    fragment.binding.headerBinding.badge.visibility =
                        if (header.isPremium) View.VISIBLE else View.GONE
                    // Example: isOnline true with hasBlockedMe true gives GONE.
                    fragment.binding.headerBinding.statusIcon.visibility =
                        if (header.isOnline && !header.hasBlockedMe) View.VISIBLE else View.GONE
                }
            }
            fragment.setFlowCareViewData(header.flowCareViewData)
            fragment.updateMenuItems(header.isBlocked, header.isInactive)
        }
    }

    /**
     * Fills the interests header with both pictures and the state picture. Both avatars are
     * activated when isMutualMatch is true, and the status icon gets its border, image and a tint
     * resolved from the colour resource.
     */
    fun bindProfileHeader(viewData: InterestsViewData) {
        val header = fragment.binding.scrollBinding.messageBinding
        Glide.with(header.leftBadge)
            .load(viewData.memberPictureUrl).placeholder(viewData.memberPicturePlaceholder)
            .into(header.leftBadge)
        Glide.with(header.rightBadge)
            .load(viewData.memberMePictureUrl).placeholder(viewData.memberMePicturePlaceholder)
            .into(header.rightBadge)
        header.rightAvatar.isActivated = viewData.isMutualMatch
        header.leftAvatar.isActivated = viewData.isMutualMatch
        header.timeText.text = viewData.interestsTitle
        header.nameText.text = viewData.interestsSubtitle
        header.nameText.visibility = viewData.interestsSubtitleVisibility
        header.statusIcon.setBackgroundResource(viewData.interestsPicture.borderColors)
        header.statusIcon.setImageResource(viewData.interestsPicture.imageRes)
        header.statusIcon.imageTintList = ColorStateList
            .valueOf(ContextCompat.getColor(fragment.requireContext(), viewData.interestsPicture.colorRes))
    }

    /**
     * A null state leaves the current animation untouched; otherwise the same raw animation is
     * reloaded and only the range between the start and end frames is played.
     */
    fun playAnimation(inner_state: ConversationStateBackgroundViewData?) {
        inner_state?.let {
            fragment.binding.lottieView.run {
                setAnimation(R.raw.conversation_state_background)
                setMinFrame(it.startAnimationFrame)
                setMaxFrame(it.endAnimationFrame)
                playAnimation()
            }
        }
    }

    /**
     * Shows the first card and queues the second; any further cards are dropped. Example: [A, B,
     * C] displays A and queues B; [A] displays A and clears the queue; [] clears the queue and
     * removes the card. hideCard returns Unit, so the elvis branch runs only for a non-empty list.
     */
    private fun setPendingCards(cards: List<InformationCard>) {
        cards
            .also { queuedCard = it.getOrNull(1) }
            .takeIf { it.isEmpty() }
            ?.let { hideCard() }
            ?: dispatchCard(cards.first())
    }

    /**
     * Changes the child only when it differs, so a repeated call leaves the flipper untouched.
     */
    private fun showCardContainer() {
        if (fragment.binding.secondaryFlipper
                .displayedChild != MESSAGE_LIST)
            fragment.binding.secondaryFlipper
                .displayedChild = MESSAGE_LIST
    }

    /**
     * Removes the card and the flipper foreground that addCard set, leaving the flippers' children
     * as they are.
     */
    private fun hideCard() {
        fragment.binding.contentFlipper.foreground = null
        fragment.binding.contentFrame.removeAllViews()
    }

    /**
     * Failure path: stops loading, removes the card and offers a retry through an indefinite
     * snackbar.
     */
    fun hideCardContainer() {
        fragment.setLoading(false)
        hideCard()
        showRetrySnackbar()
    }

    private fun showListState() {
        if (fragment.binding.contentFlipper.displayedChild != MESSAGES_STATE_CHILD)
            fragment.binding.contentFlipper.displayedChild = MESSAGES_STATE_CHILD
    }

    private fun showEmptyState() {
        if (fragment.binding.contentFlipper.displayedChild != INTERESTS_STATE_CHILD)
            fragment.binding.contentFlipper.displayedChild = INTERESTS_STATE_CHILD
    }

    /**
     * The snackbar is stored on the fragment and stays until dismissed; its action reloads through
     * fragment.loadMessages. Nothing is shown when the fragment has no view.
     */
    private fun showRetrySnackbar() {
        fragment.view?.let { view ->
            fragment.snackbar =
                Snackbar.make(
                    view, R.string.message_error_load_messages
                    , Snackbar.LENGTH_INDEFINITE
                )
            fragment.snackbar?.let {
                it.setAction(
                    R.string.message_error_load_messages_retry
                ) { fragment.loadMessages() }?.show()
            }
        }
    }

    /**
     * MESSAGE_LIST and EMPTY_STATE_CHILD index secondaryFlipper, and the other state constants
     * index contentFlipper. Equal values such as MESSAGE_LIST and INTERESTS_STATE_CHILD therefore
     * refer to different flippers.
     */
    companion object {
        private const val MESSAGE_LIST = 1
        private const val EMPTY_STATE_CHILD = 0
        private const val INTERESTS_STATE_CHILD = 1
        private const val MESSAGES_STATE_CHILD = 2
        private const val INACTIVE_USER_STATE_CHILD = 3
        /**
         * Milliseconds, used by showTemporaryInfo.
         */
        private const val INFO_DISPLAY_DURATION = 5000L
    }

    /**
     * Inner so it can call the controller's private openProfile.
     */
    inner class ProfileClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            openProfile()
        }
    }

    /**
     * Opens the member's profile only while the fragment has a context and the conversation is not
     * a support one; the fragment supplies the member id and origin.
     */
    private fun openProfile() {
        if (fragment.context != null && !fragment.isSupportConversation()) {
            val intent = router.profileRoutes().display(
                fragment.aboId,
                fragment.origin, fromNotification = false
            )
            fragment.startActivity(intent)
        }
    }

}
