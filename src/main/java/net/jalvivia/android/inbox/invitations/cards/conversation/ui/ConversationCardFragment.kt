/*
 * Shows one invitation card: a profile header built from the fragment arguments and the message
 * thread that ConversationCardViewModel loads. onAttach reads the arguments and builds the message
 * adapter with its plugin registry, and onStart requests the conversation. Each
 * CardState.Conversation from the observed LiveData is diffed into the adapter and chooses which
 * flipper child is shown. Button and menu clicks are tracked through AppTracker and then forwarded
 * to the optional CardActionListener as integer ids with the same ProfileViewData. The listener
 * relies on these ids and the layout relies on the FLIPPER constants.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.inbox.conversation.read.ConversationReadViewModel
import net.jalvivia.android.inbox.invitations.InvitationsDimens
import net.jalvivia.android.inbox.invitations.InvitationsIds
import net.jalvivia.android.inbox.invitations.InvitationsLayouts
import net.jalvivia.android.inbox.invitations.InvitationsStrings
import net.jalvivia.android.inbox.conversation.messages.utils.MessagePluginRegistry
import net.jalvivia.android.inbox.invitations.cards.conversation.ConversationCardViewModel
import net.jalvivia.android.inbox.invitations.cards.conversation.presentation.CardState
import net.jalvivia.android.inbox.invitations.databinding.InvitationDetailBinding
import net.jalvivia.android.inbox.invitations.list.legacy.presentation.ConversationState
import net.jalvivia.android.inbox.invitations.list.legacy.presentation.ProfileViewData
import net.jalvivia.android.inbox.thread.plugin.spotify.SpotifyInboxPlugin
import net.jalvivia.android.inboxplugin.giphy.GiphyPlugin
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.textmessageplugin.TextMessagePlugin
import net.jalvivia.android.tracker.AppTracker

/**
 * Because it has constructor dependencies, the system can only recreate this fragment through a
 * FragmentFactory that supplies them. The same factory producer builds both view models.
 */
class ConversationCardFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<InvitationDetailBinding>(InvitationDetailBinding::inflate) {

    private val binding: InvitationDetailBinding get() = getBinding()

    private val conversationViewModel by viewModels<ConversationReadViewModel>(factoryProducer = viewModelFactory)
    private val invitationViewModel by viewModels<ConversationCardViewModel>(factoryProducer = viewModelFactory)

    private lateinit var viewData: ProfileViewData
    private lateinit var messagesAdapter: MessageAdapter

    /**
     * Optional receiver of card actions. While it is null, clicks are still tracked but forwarded
     * nowhere. Pass null to detach it.
     */
    private var actionListener: CardActionListener? = null

    fun setActionListener(actionListener: CardActionListener?) {
        this.actionListener = actionListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The arguments must come from createArguments. Without a parcelable under KEY_VIEW_DATA,
        // attaching fails.
        viewData = arguments?.getParcelable(KEY_VIEW_DATA)
            ?: throw IllegalArgumentException("no view data")

        // The adapter is built before any view exists, so onViewCreated can hand it to the
        // RecyclerView. The registry maps each message type key to the plugin that renders it, and
        // text, predefined_reply and moderation_warning all share the text plugin.
        messagesAdapter =
            MessageAdapter(
                MessagePluginRegistry(TextMessagePlugin()).apply {
                    register("text", TextMessagePlugin())
                    register("predefined_reply", TextMessagePlugin())
                    register("moderation_warning", TextMessagePlugin())
                    register("giphy", GiphyPlugin(context.getString(InvitationsStrings.GIPHY_HINT)))
                    register("spotify", SpotifyInboxPlugin(appTracker, router))
                }
            )
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so each return to the foreground loads the conversation again.
        with(invitationViewModel) {
            loadConversation(
                viewData.profileId,
                viewData.nickname,
                viewData.preview.placeholder,
                viewData.isWithoutResponse
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
        // An Error state only calls onPlaceholderShown.
        invitationViewModel.cardState.observe(viewLifecycleOwner) {
            when (it) {
                is CardState.Conversation -> showConversation(it.viewData)
                is CardState.Error -> onPlaceholderShown()
            }
        }
        with(binding.recyclerView) {
            adapter = messagesAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            // Sets the gap above each row: sameSenderSpacing when the row follows a message from
            // the same sender, otherSenderSpacing otherwise.
            addItemDecoration(
                MessageSpacingDecoration(
                    resources.getDimensionPixelOffset(InvitationsDimens.sameSenderSpacing),
                    resources.getDimensionPixelOffset(InvitationsDimens.otherSenderSpacing)
                )
            )
        }
        bindProfile(viewData)
    }

    private fun onPlaceholderShown() {
    }

    private fun showConversation(conversation: ConversationState) {
        // Only the first message is used to mark the thread read. An empty list or a null threadId
        // skips the call.
        conversation.messages.firstOrNull()?.let {
            it.threadId?.let { threadId ->
                conversationViewModel.markAsRead(
                    threadId,
                    it.id,
                    conversation.memberId
                )
            }
        }

        updateMessages(conversation)

        with(binding) {
            // The subscribe flag drives several views at once. When true, actionsLayout and
            // statusText are shown and the flipper moves to child 1 (FLIPPER_CHILD_MESSAGE). When
            // false, both are hidden and it moves to child 0 (FLIPPER_CHILD_ACTION_BUTTONS).
            actionsLayout.isVisible = conversation.isSubscribeVisible
            statusText.isVisible = conversation.isSubscribeVisible

            statusText.text = conversation.subscribeText
            cancelButton.text = conversation.cancelText

            flipper.displayedChild = if (conversation.isSubscribeVisible)
                FLIPPER_CHILD_MESSAGE
            else
                FLIPPER_CHILD_ACTION_BUTTONS
        }
    }

    private fun updateMessages(conversation: ConversationState) {
        messagesAdapter.run {
            // The old list is captured before the adapter's list is replaced, so the diff compares
            // the previous contents with the new ones.
            val oldList = messages
            val newList = conversation.messages
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                // Items are matched by full equality. A message whose content changed therefore
                // counts as one removal plus one insertion rather than an in-place change.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return newList[newItemPosition] == oldList[oldItemPosition]
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return newList[newItemPosition] == oldList[oldItemPosition]
                }

                override fun getOldListSize(): Int = oldList.size

                override fun getNewListSize(): Int = newList.size
            })
            // The adapter must hold the new list before updates are dispatched, because rebinding
            // reads items at their new positions.
            messages = conversation.messages
            diffResult.dispatchUpdatesTo(this)
        }
    }

    /**
     * Ids sent: 1 cancel button, 2 retry button, 3 accept button, 4 the menu's block item, 5 profile,
     * 6 the menu's report item, 7 confirm button.
     */
    private fun dispatchAction(action: Int) {
        actionListener?.onAction(action, viewData)
    }

    private fun bindProfile(viewData: ProfileViewData) {
        // The mutual-match flag toggles the highlight on avatarLayout and nameText. It also picks
        // the tracking label, Mutual_Match or Regular, that every click handler below sends.
        val isHighLighted = viewData.isMutualMatch

        with(binding) {

            // The button is re-enabled on each bind because a decline click disables it.
            cancelButton.isEnabled = true
            ageText.text = viewData.nickname
            photoImage.visibility = if (viewData.isOnline) View.VISIBLE else View.GONE
            iconImage.visibility = if (viewData.isPremium) View.VISIBLE else View.GONE
            detailThumbnail.setImageResource(viewData.thumbnailRes)
            titleText.text = viewData.title
            nameText.visibility = if (isHighLighted) View.VISIBLE else View.GONE
            subtitleText.text = viewData.subtitle

            val badgeUrl = viewData.pictureUrl
            // With a URL, Glide loads a circle-cropped image and shows placeholderRes while
            // loading and on failure. Without a URL, placeholderRes is inflated as a vector
            // drawable and set directly.
            if (badgeUrl != null) {
                Glide.with(this@ConversationCardFragment)
                    .load(badgeUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(viewData.placeholderRes)
                            .error(viewData.placeholderRes)
                            .transform(CircleCrop())
                    )
                    .into(badgeImage)
            }

            if (badgeUrl == null) {
                badgeImage.setImageDrawable(
                    VectorDrawableCompat.create(
                        resources,
                        viewData.placeholderRes,
                        null
                    )
                )
            }

            with(binding.avatarLayout) { isActivated = isHighLighted }

            val label = if (isHighLighted) "Mutual_Match" else "Regular"

            // The profile tap target is the divider view. It gets a listener only when the profile
            // is clickable; otherwise tapping it sends nothing.
            if (viewData.isProfileClickable) {
                binding.detailDivider.setOnClickListener { onProfileClicked(label, it) }
            }

            moreButton.setOnClickListener { showOptionsMenu(it) }
            retryButton.setOnClickListener { onAnswerClicked(label, it) }
            confirmButton.setOnClickListener { onSubscribeClicked(label, it) }
            cancelButton.setOnClickListener { onDeclineClicked(label, it) }
            acceptButton.setOnClickListener { onDeleteClicked(label, it) }
        }
    }

    private fun onProfileClicked(label: String, view: View) {
        appTracker.trackEvent("REQUEST", "Click_Profile", label)
        dispatchAction(5)
    }

    /**
     * Bound to acceptButton, with the event name Delete_Request.
     */
    private fun onDeleteClicked(label: String, view: View) {
        appTracker.trackEvent("REQUEST", "Delete_Request", label)
        dispatchAction(3)
    }

    private fun onDeclineClicked(label: String, view: View) {
        // The button is disabled before dispatch, so repeated taps cannot send id 1 again until
        // bindProfile re-enables it.
        view.isEnabled = false
        appTracker.trackEvent("REQUEST", "Declined_Request", label)
        dispatchAction(1)
    }

    private fun onSubscribeClicked(label: String, view: View) {
        appTracker.trackEvent("REQUEST", "Subscribe_Request", label)
        dispatchAction(7)
    }

    private fun onAnswerClicked(label: String, view: View) {
        appTracker.trackEvent("REQUEST", "Answer_Request", label)
        dispatchAction(2)
    }

    private fun showOptionsMenu(v: View) {
        // The popup is anchored to the tapped more button and built afresh on every tap.
        val popup = PopupMenu(requireContext(), v)
        popup.setOnMenuItemClickListener {
            handleMenuItem(it)
        }
        val inflater: MenuInflater = popup.menuInflater
        // The menu resource must contain declineMenuItem and blockMenuItem for handleMenuItem to
        // act.
        inflater.inflate(InvitationsLayouts.invitationsLayout, popup.menu)
        popup.show()
    }

    private fun handleMenuItem(item: MenuItem?): Boolean {
        // declineMenuItem sends 4 and blockMenuItem sends 6, and both return true to consume the
        // click. Any other item, or a null item, returns false.
        return when (item?.itemId) {
            InvitationsIds.declineMenuItem -> {
                dispatchAction(4)
                true
            }
            InvitationsIds.blockMenuItem -> {
                dispatchAction(6)
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * These are the indexes of the flipper's children in the layout, and showConversation
         * relies on this order.
         */
        internal const val FLIPPER_CHILD_MESSAGE = 1
        internal const val FLIPPER_CHILD_ACTION_BUTTONS = 0
        internal const val KEY_VIEW_DATA = "viewData"

        fun createArguments(viewData: ProfileViewData) =
            bundleOf(KEY_VIEW_DATA to viewData)
    }

}
