/*
 * Drives the screen for one conversation with the member whose id arrives in the arguments as
 * aboId, built by createArguments before the fragment is shown. Six view models fed by
 * viewModelFactory publish LiveData that the fragment renders in onViewCreated, partly through
 * helper classes that receive the fragment itself. From onStart to onStop the fragment listens to
 * store observers and event-bus events, and it hands store invalidation back on stop. Outgoing
 * text and plugin content pass through TypingMessageListener to sendMessageViewModel. The
 * call-toolbar state selects click listeners that check pop-up eligibility on a background
 * executor and show the pop-up back on the UI executor.
 */
package net.jalvivia.android.inbox.conversation

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.app.write.keyboard.IntentCallback
import net.jalvivia.android.audio.call.menu.toolbar.isAudioCallItemVisible
import net.jalvivia.android.audio.call.menu.toolbar.resetAudioCallAccess
import net.jalvivia.android.audio.call.menu.toolbar.setAudioCallBackgroundClickListener
import net.jalvivia.android.audio.call.menu.toolbar.setAudioCallClickListener
import net.jalvivia.android.audio.call.menu.toolbar.setAudioCallHangupClickListener
import net.jalvivia.android.audio.call.menu.toolbar.setAudioCallItemVisible
import net.jalvivia.android.call.onboarding.inbox.disabled.DisabledCallPopUpRule
import net.jalvivia.android.call.onboarding.inbox.enabled.EnabledCallPopUpRule
import net.jalvivia.android.call.onboarding.inbox.offline.OfflineCallPopUpRule
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.event.bus.EventBusRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.flow.care.CareDialogFragment
import net.jalvivia.android.flow.care.FlowCareCallback
import net.jalvivia.android.flow.care.FlowCareOrigin
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.inbox.conversation.messages.MessageSpacingDecoration
import net.jalvivia.android.inbox.conversation.messages.MessagesAdapter
import net.jalvivia.android.inbox.conversation.messages.R
import net.jalvivia.android.inbox.conversation.messages.databinding.ConversationBinding
import net.jalvivia.android.inbox.conversation.messages.utils.MessagePluginRegistry
import net.jalvivia.android.inbox.conversation.read.ConversationReadViewModel
import net.jalvivia.android.inbox.conversation.views.ConversationErrorSnackbar
import net.jalvivia.android.inbox.conversation.views.ConversationLoadingHelper
import net.jalvivia.android.inbox.conversation.views.ConversationScreenController
import net.jalvivia.android.inbox.conversation.views.ConversationSnackbars
import net.jalvivia.android.inbox.conversation.views.MemberNotActiveView
import net.jalvivia.android.inbox.messages.ConversationViewModel
import net.jalvivia.android.inbox.messages.core.ConversationQuota
import net.jalvivia.android.inbox.messages.presentation.MessagesState
import net.jalvivia.android.inbox.messages.repository.RightsStoreInvalidator
import net.jalvivia.android.inbox.messages.store.MessagesPager
import net.jalvivia.android.inbox.messages.store.NewMessageListener
import net.jalvivia.android.inbox.messages.store.Invalidatable
import net.jalvivia.android.inbox.messages.store.ObserverRegistry
import net.jalvivia.android.inbox.send.message.SendMessageViewModel
import net.jalvivia.android.inbox.send.message.core.SendMessage
import net.jalvivia.android.inbox.send.message.core.SendMessageViewState
import net.jalvivia.android.inbox.thread.delete.DeleteThreadViewModel
import net.jalvivia.android.inbox.thread.delete.presentation.DeleteThreadViewState
import net.jalvivia.android.inbox.thread.plugin.call.activated.CallActivatedPluginFactory
import net.jalvivia.android.inbox.thread.plugin.spotify.SpotifyInboxPlugin
import net.jalvivia.android.inbox.typing.message.TypingMessageViewModel
import net.jalvivia.android.inbox.write.helpers.WriteHelper
import net.jalvivia.android.inboxplugin.InboxPluginCallbacks
import net.jalvivia.android.inboxplugin.call.CallPluginFactory
import net.jalvivia.android.inboxplugin.giphy.GiphyPlugin
import net.jalvivia.android.inboxplugin.giphy.common.GiphyManager
import net.jalvivia.android.keyboard.KeyboardStateListener
import net.jalvivia.android.keyboard.KeyboardSender
import net.jalvivia.android.members.block.core.BlockUseCase
import net.jalvivia.android.members.block.presentation.BlockState
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyDefaultStyle
import net.jalvivia.android.textmessageplugin.TextMessagePlugin
import net.jalvivia.android.textmessageplugin.unsupported.UnsupportedTextMessagePlugin
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.video.call.menu.toolbar.VideoCallAccessViewModel
import net.jalvivia.android.video.call.menu.toolbar.isVideoCallVisible
import net.jalvivia.android.video.call.menu.toolbar.presenter.VideoCallAccessViewState
import net.jalvivia.android.video.call.menu.toolbar.resetMenu
import net.jalvivia.android.video.call.menu.toolbar.setAccessState
import net.jalvivia.android.video.call.menu.toolbar.setDefaultAccess
import net.jalvivia.android.video.call.menu.toolbar.setEnabledAccess
import net.jalvivia.android.video.call.menu.toolbar.setOfflineAccess
import net.jalvivia.android.video.call.menu.toolbar.setVideoCallVisible
import net.jalvivia.android.video.call.menu.toolbar.store.VideoCallAccessRefresher
import net.jalvivia.android.video.call.menu.toolbar.store.VideoCallAccessObservable
import net.jalvivia.android.websocket.api.NewMessage
import net.jalvivia.android.websocket.api.TypingEventReceived
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

/**
 * Takes every dependency through its constructor, so it must be created by a FragmentFactory that
 * supplies them rather than by the no-argument reflection path; viewModelFactory is passed as the
 * factoryProducer of each viewModels delegate below.
 */
class ConversationFragment(
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val appTracker: AppTracker,
    private val rightsStoreInvalidator: RightsStoreInvalidator,
    private val blockInteractor: BlockUseCase,
    private val blockLiveData: LiveData<BlockState>,
    private val messagesStoreInvalidator: Invalidatable,
    private val messagesStoreBusEvent: MessagesPager,
    private val messagesStoreObservable: ObserverRegistry,
    private val messagesStoreEventObserver: NewMessageListener,
    private val videoCallAccessStoreInvalidator: VideoCallAccessRefresher,
    private val videoCallAccessStoreObservable: VideoCallAccessObservable,
    private val memberMeManager: AccountManager,
    private val accountGateway: AccountGateway,
    private val membersService: MembersService,
    private val executorFactory: ExecutorFactory,
    private val eventBusObserver: EventBusRegistry,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<ConversationBinding>(ConversationBinding::inflate),
    IntentCallback,
    MemberNotActiveView.MemberNotActiveListener {

    /**
     * Created lazily by resetLoadingState and reused afterwards; onDestroy dismisses it and drops
     * the reference.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Supplied from outside through setFlowCareViewData; while it is null the report dialog is
     * skipped and the disabled-call listener does nothing.
     */
    private var flowCareViewData: FlowCareViewData? = null
    /**
     * Read when a send succeeds (reload after invalidating rights) and, together with
     * videoAllowed, to pick the tracking event in TypingMessageListener.send.
     */
    var mutualMatch: Boolean = false
    var videoAllowed: Boolean = false
    /**
     * Sent back as RESULT_MEMBER_BLOCKED in closeConversation.
     */
    var memberBlocked: Boolean = false
    /**
     * Page-request latch for MessageScrollListener: once true, scrolling asks for no further page
     * and onStart skips loadMessages; onDestroyView resets it to false.
     */
    var listEnded: Boolean = false
    /**
     * Dismissed in onDestroy if something has assigned it.
     */
    var snackbar: Snackbar? = null
    var messagesState: ConversationQuota? = null

    private val threadDeleteViewModel by viewModels<DeleteThreadViewModel>(factoryProducer = viewModelFactory)
    private val sendMessageViewModel by viewModels<SendMessageViewModel>(factoryProducer = viewModelFactory)
    private val messagesViewModel by viewModels<ConversationViewModel>(factoryProducer = viewModelFactory)
    private val videoCallToolbarViewModel by viewModels<VideoCallAccessViewModel>(factoryProducer = viewModelFactory)
    private val readViewModel by viewModels<ConversationReadViewModel>(factoryProducer = viewModelFactory)
    private val typingViewModel by viewModels<TypingMessageViewModel>(factoryProducer = viewModelFactory)

    /**
     * Wrapped in lazy so the same function instance is passed to addObserver in onStart and
     * removeObserver in onStop; a different instance would not match on removal.
     */
    private val refreshMessagesAction: () -> Unit by lazy { { loadMessages() } }
    private val refreshToolbarAction: () -> Unit by lazy { { videoCallToolbarViewModel.getVideoCallAccess(aboId) } }

    /**
     * Reacts only to messages whose sender id, as a string, equals aboId; messages from other
     * members are ignored here.
     */
    private val newMessageListener: ((NewMessage) -> Unit) = { event ->
        if (event.data.sender.id.toString() == aboId) {
            messagesStoreEventObserver.onNewMessage(event)
            // A new message may change call access for this member, so its cached entry is
            // evicted.
            videoCallAccessStoreInvalidator.evict(aboId)
            // A received message ends the partner's typing indicator immediately instead of
            // waiting for the timeout.
            typingViewModel.stopTyping()
        }
    }

    /**
     * Bound to the main looper so the typing timeout runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val typingTimeoutRunnable: Runnable = Runnable { onTypingTimeout() }

    /**
     * Runs when no typing event has arrived for the delay set in typingEventListener; reloading
     * afterwards refreshes the list without the typing row.
     */
    private fun onTypingTimeout() {
        typingViewModel.stopTyping()
        messagesViewModel.loadConversation(aboId, isAnonymous)
    }

    /**
     * Each typing event from aboId shows the indicator, reloads the conversation and restarts a
     * 10-second timeout.
     */
    private val typingEventListener: ((TypingEventReceived) -> Unit) = { event ->
        if (event.details.senderId == aboId) {
            typingViewModel.startTyping()
            messagesViewModel.loadConversation(aboId, isAnonymous)
            // Removing the pending runnable first keeps at most one timeout queued; events at 0 s
            // and 4 s make the timeout fire at 14 s, not 10 s.
            handler.removeCallbacks(typingTimeoutRunnable)
            handler.postDelayed(typingTimeoutRunnable, 10000)
        }
    }

    private var keyboardListener: TypingMessageListener = TypingMessageListener()
    private var pluginListener: TypingStateListener = TypingStateListener()
    val writeHelper = WriteHelper()

    /**
     * These helpers receive the fragment at construction, before it is attached, so they must not
     * touch views or arguments until later lifecycle calls.
     */
    private val messageViews = ConversationScreenController(this, remoteConfig, appTracker, router, messagesStoreBusEvent)
    private val loadingHelper = ConversationLoadingHelper(this)
    private val snackbars = ConversationSnackbars(this)
    private val errorSnackbar = ConversationErrorSnackbar(this)

    /**
     * Throws IllegalArgumentException on first access if the arguments lack BUNDLE_ABO_ID, so
     * arguments must be set before any code reads aboId.
     */
    val aboId: String by lazy {
        arguments?.getString(BUNDLE_ABO_ID) ?: throw IllegalArgumentException("aboId cannot be null")
    }
    val origin: String by lazy {
        // Falls back to "UNDEF" when the origin is missing; the value is sent with each message.
        arguments?.getString(BUNDLE_ORIGIN) ?: "UNDEF"
    }
    val isAnonymous: Boolean by lazy {
        // False when there are no arguments or the key is absent.
        arguments?.getBoolean(BUNDLE_IS_ANONYMOUS) ?: false
    }
    val codeAction: String? by lazy {
        arguments?.getString(BUNDLE_CODE_ACTION)
    }
    var inputEnabled: Boolean = true

    val toolbar: Toolbar
        get() = binding.toolbar

    val binding: ConversationBinding
        get() = getBinding()
    var interestsState: Boolean = false
    var backgroundState: ConversationQuota? = null

    /**
     * Only switches to child 0 when loading is true; a false value leaves the flipper where it is.
     */
    fun setLoading(loading: Boolean) {
        if (loading) binding.contentFlipper.displayedChild = 0
    }

    fun isSupportConversation(): Boolean = false

    fun loadMessages() {
        messagesViewModel.loadConversation(aboId, isAnonymous)
    }

    /**
     * Shows the blocking progress dialog first; the delete-state observer in onViewCreated reacts
     * to the outcome.
     */
    fun deleteThread() {
        resetLoadingState()
        threadDeleteViewModel.delete(aboId)
    }

    /**
     * Same pattern as deleteThread: progress dialog, then the block call, whose state arrives
     * through blockLiveData.
     */
    fun blockMember() {
        resetLoadingState()
        blockInteractor.block(aboId)
    }

    /**
     * If the caller supplied a request key, the parent FragmentManager receives the blocked flag
     * under that key before the activity finishes; without a key only finish runs.
     */
    fun closeConversation() {
        arguments?.getString(EXTRA_REQUEST_KEY)?.let {
            parentFragmentManager.setFragmentResult(it, bundleOf(RESULT_MEMBER_BLOCKED to memberBlocked))
        }
        activity?.finish()
    }

    override fun onDeleteConversation() = deleteThread()

    /**
     * Results for this request come back through onActivityResult under SPOTIFY_REQUEST_CODE.
     */
    override fun onIntent(intent: Intent) {
        startActivityForResult(intent, SPOTIFY_REQUEST_CODE)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SPOTIFY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    handleSpotifyIntent(data)
                }
            }
            UNVALIDATE_RIGHTS_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Rights are invalidated before the reload so loadMessages does not reuse
                    // stale rights.
                    rightsStoreInvalidator.invalidate()
                    loadMessages()
                }
            }
            CALL_REQUEST_CODE -> {
                // A call request that returns result code 401 shows a short remote-error snackbar;
                // other results are ignored.
                if (resultCode == 401) {
                    val snackbar = Snackbar.make(requireView(), R.string.sfm_toast_remote_error, Snackbar.LENGTH_SHORT)
                    snackbar.applyDefaultStyle().show()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reuses the keyboard send path with type "spotify", so the empty check, tracking, SendMessage
     * creation and clearInput all apply to the song id too.
     */
    fun handleSpotifyIntent(data: Intent?) {
        data?.getStringExtra("net.jalvivia.android.intent.extra.song.id")?.let { songId ->
            keyboardListener.send(
                "spotify",
                songId
            )
        }
    }

    fun setFlowCareViewData(flowCareViewData: FlowCareViewData) {
        this.flowCareViewData = flowCareViewData
    }

    /**
     * The child fragment factory is set before super.onCreate because the FragmentManager uses it
     * to recreate restored child fragments during that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.fragmentFactory = ConversationFragmentFactory(memberMeManager, executorFactory)
        // The back callback is tied to this fragment's lifecycle, so back presses close the
        // conversation only while the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            closeConversation()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned here rather than at construction because the viewModels delegate needs the
        // fragment attached before the view model can be resolved.
        messageViews.conversationReadViewModel = readViewModel
    }

    override fun onStart() {
        super.onStart()
        messagesStoreObservable.addObserver(refreshMessagesAction)
        videoCallAccessStoreObservable.addObserver(refreshToolbarAction)
        // Skipped while a page request is latched; with an existing adapter that holds no items,
        // the flippers are switched to their first child.
        if (!listEnded) {
            loadMessages()
            val adapter = binding.messageList.adapter
            if (adapter != null && adapter.itemCount == 0) {
                showCardsPanel()
            }
        }
        // Subscriptions start in onStart and end in onStop, so events are handled only while the
        // fragment is visible.
        eventBusObserver.subscribe(NewMessage::class.java, newMessageListener)
        eventBusObserver.subscribe(TypingEventReceived::class.java, typingEventListener)
    }

    override fun onStop() {
        // Listeners and observers are removed before the stores are invalidated, so these refresh
        // actions are no longer registered when invalidation runs.
        eventBusObserver.unsubscribe(NewMessage::class.java, newMessageListener)
        eventBusObserver.unsubscribe(TypingEventReceived::class.java, typingEventListener)
        videoCallAccessStoreObservable.removeObserver(refreshToolbarAction)
        messagesStoreObservable.removeObserver(refreshMessagesAction)
        binding.inputView.sendText()
        rightsStoreInvalidator.invalidate()
        messagesStoreInvalidator.invalidate()
        videoCallAccessStoreInvalidator.invalidate()
        // Cancels a pending typing timeout so it cannot reload the conversation after the fragment
        // stops.
        handler.removeCallbacks(typingTimeoutRunnable)
        super.onStop()
    }

    override fun onPause() {
        binding.inputView.clearInputFocus()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes call access every time the fragment resumes; results arrive through
        // videoCallToolbarViewModel.liveData.
        videoCallToolbarViewModel.getVideoCallAccess(aboId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        view.context.apply {
            binding.messageList.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    // Reverse layout puts position 0 at the bottom, which is why scrolling to the
                    // bottom targets position 0 and why the scroll listener counts toward the
                    // highest position.
                    reverseLayout = true
                }
                addOnScrollListener(MessageScrollListener(this@ConversationFragment))

                binding.keyboardLayout.addListener(KeyboardVisibilityListener())
            }

            // Here this is the view's Context from the enclosing apply; the adapter is installed
            // before any LiveData observer below can deliver messages.
            registerMessagePlugins(this)
            binding.inputView.setUp(
                writeHelper,
                appTracker,
                router,
                aboId,
                this@ConversationFragment,
                keyboardListener,
                pluginListener
            )

            GiphyManager.getInstance().setTracker(appTracker)
        }
        binding.messageList.addItemDecoration(
            MessageSpacingDecoration(
                resources.getDimensionPixelOffset(R.dimen.conversation_message_margin),
                resources.getDimensionPixelOffset(R.dimen.conversation_message_item_spacing)
            )
        )
        // All observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // registered again on the next onViewCreated.
        messagesViewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is MessagesState.Loading -> setLoading(true)
                is MessagesState.Messages -> messageViews.onMessagesUpdate(it)
                is MessagesState.Interests -> messageViews.renderInterests(it)
                is MessagesState.InactiveUser -> messageViews.onUserUpdate(it)
                else -> Unit
            }
        }
        // Both outcomes go to loadingHelper, whose handling of the progress state is outside this
        // file.
        threadDeleteViewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is DeleteThreadViewState.DeleteThreadSuccessState -> loadingHelper.onDataLoaded()
                is DeleteThreadViewState.DeleteThreadErrorState -> loadingHelper.onLoadFailed()
                else -> Unit
            }
        }
        sendMessageViewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is SendMessageViewState.Success -> {
                    if (mutualMatch) {
                        rightsStoreInvalidator.invalidate()
                        loadMessages()
                    }
                    errorSnackbar.showErrorAndHide()
                    videoCallAccessStoreInvalidator.evict(aboId)
                }
                is SendMessageViewState.Error -> errorSnackbar.showError()
                else -> Unit
            }
        }
        blockLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BlockState.BlockError -> snackbars.showError()
                is BlockState.MemberBlocked -> snackbars.showBlockMessage(state.text)
                else -> Unit
            }
        }
        // Maps each access state to a toolbar setup: Unknown resets both call items, Disabled
        // installs the disabled-call listeners, Offline and Enabled install the offline and online
        // ones.
        videoCallToolbarViewModel.liveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is VideoCallAccessViewState.Unknown -> {
                    toolbar.let { toolbar ->
                        toolbar.setDefaultAccess()
                        toolbar.resetAudioCallAccess()
                    }
                }
                is VideoCallAccessViewState.Disabled -> showEnabledCallDialog()
                is VideoCallAccessViewState.Offline -> showActivatedOfflineCallMenu()
                is VideoCallAccessViewState.Enabled -> showActivatedOnlineCallMenu()
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        // Resetting the latch lets a new view request pages again; clearing scroll listeners drops
        // the MessageScrollListener that holds this fragment.
        listEnded = false
        binding.messageList.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onDestroy() {
        snackbar?.dismiss()
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    /**
     * Handles delete, block and report, then returns the superclass result whatever item was
     * chosen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete_thread -> deleteThread()
            R.id.action_block_conv -> blockMember()
            R.id.action_report_conv -> showReportDialog(FlowCareOrigin.CONVERSATION_DETAIL)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With VIP enabled the menu is left untouched; otherwise the action group is shown and the
     * block item is hidden for unmatched threads.
     */
    fun updateMenuItems(isUnmatched: Boolean, isThreadVipEnabled: Boolean) {
        if (!isThreadVipEnabled) {
            toolbar.menu?.let { menu ->
                menu.setGroupVisible(R.id.action_items, true)
                menu.findItem(R.id.action_block_conv)?.isVisible = !isUnmatched
            }
        }
    }

    /**
     * Both call items follow the same flag: VIP enabled shows them, disabled hides them.
     */
    fun updateCallToolbar(isThreadVipEnabled: Boolean) {
        toolbar.let { toolbar ->
            toolbar.setVideoCallVisible(isThreadVipEnabled)
            toolbar.setAudioCallItemVisible(isThreadVipEnabled)
        }
    }

    /**
     * Installed for the Disabled access state; each item keeps its current visibility while its
     * click behaviour changes.
     */
    fun showEnabledCallDialog() {
        toolbar.apply {
            setEnabledAccess(createDisabledCallListener(false), isVideoCallVisible())
            setAudioCallClickListener(createDisabledCallListener(true), isAudioCallItemVisible())
        }
    }

    fun showActivatedOnlineCallMenu() {
        toolbar.apply {
            setAccessState(createOnlineCallListener(false), visible = isVideoCallVisible())
            setAudioCallBackgroundClickListener(
                createOnlineCallListener(true),
                false,
                isAudioCallItemVisible()
            )
        }
    }

    fun showActivatedOfflineCallMenu() {
        toolbar.apply {
            setOfflineAccess(createOfflineCallListener(false), isVideoCallVisible())
            setAudioCallHangupClickListener(createOfflineCallListener(true), isAudioCallItemVisible())
        }
    }

    /**
     * Does nothing at all, tracking included, when the nickname is null or empty, since the
     * disabled-call pop-up needs a nickname.
     */
    fun createDisabledCallListener(audioOnly: Boolean) = View.OnClickListener {
        val nickname = flowCareViewData?.nickname?.takeIf { it.isNotEmpty() }
        if (nickname != null) {
            appTracker.trackEvent(
                if (audioOnly) "Audio_Call" else "Video_Call",
                if (audioOnly) "click_audio_call_not_activated" else "click_video_call_not_activated",
                null
            )
            val popUpRule = DisabledCallPopUpRule(resources, nickname, audioOnly)
            // Eligibility is checked on the background executor, then showing is handed to the UI
            // executor.
            executorFactory.executorService.execute {
                if (popUpRule.isEligible()) {
                    executorFactory.createUiExecutor().execute {
                        // Skips the pop-up if the child FragmentManager has saved its state, since
                        // committing a dialog after that would throw IllegalStateException.
                        if (!childFragmentManager.isStateSaved) {
                            popUpRule.show(childFragmentManager)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same background-check and UI-show sequence as the disabled listener, but without a nickname
     * requirement; the rule gets CALL_REQUEST_CODE so its result is handled in onActivityResult.
     */
    fun createOnlineCallListener(audioOnly: Boolean) = View.OnClickListener {
        appTracker.trackEvent(
            if (audioOnly) "Audio_Call" else "Video_Call",
            if (audioOnly) "click_audio_call_activated_online" else "click_video_call_activated_online",
            null
        )
        val popUpRule = EnabledCallPopUpRule(
            remoteConfig,
            membersService,
            resources,
            aboId,
            CALL_REQUEST_CODE,
            audioOnly,
            "MESSAGE",
            router
        )
        executorFactory.executorService.execute {
            if (popUpRule.isEligible()) {
                executorFactory.createUiExecutor().execute {
                    if (!childFragmentManager.isStateSaved) {
                        popUpRule.show(childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Builds the offline rule with accountGateway instead of remoteConfig and router; tracking and
     * the threading steps match the other call listeners.
     */
    fun createOfflineCallListener(audioOnly: Boolean) =
        View.OnClickListener {
            appTracker.trackEvent(
                if (audioOnly) "Audio_Call" else "Video_Call",
                if (audioOnly) "click_audio_call_activated_offline" else "click_video_call_activated_offline",
                null
            )
            val popUpRule = OfflineCallPopUpRule(accountGateway, membersService, resources, aboId, audioOnly)
            executorFactory.executorService.execute {
                if (popUpRule.isEligible()) {
                    executorFactory.createUiExecutor().execute {
                        if (!childFragmentManager.isStateSaved) {
                            popUpRule.show(childFragmentManager)
                        }
                    }
                }
            }
        }

    fun setupToolbar() {
        // The menu is inflated straight into the toolbar and its clicks are routed by
        // setOnMenuItemClickListener, so the fragment does not use the host activity's options
        // menu.
        setHasOptionsMenu(false)
        toolbar.apply {
            overflowIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_action_overflow_white_24dp)
            setNavigationOnClickListener { closeConversation() }
            inflateMenu(R.menu.conversation_menu)
            resetAudioCallAccess()
            resetMenu()
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }
    }

    /**
     * Maps message type strings to display plugins in a registry built around
     * UnsupportedTextMessagePlugin; "text", "predefined_reply" and "moderation_warning" each get
     * their own TextMessagePlugin, and "videocall" and "audiocall" share the same factory class.
     */
    fun registerMessagePlugins(context: Context) {
        val noPluginDisplayer = MessagePluginRegistry(UnsupportedTextMessagePlugin())
        noPluginDisplayer.register("text", TextMessagePlugin())
        noPluginDisplayer.register("predefined_reply", TextMessagePlugin())
        noPluginDisplayer.register("moderation_warning", TextMessagePlugin())
        noPluginDisplayer.register("giphy", GiphyPlugin(context.getString(R.string.giphy_plugin_key)))
        noPluginDisplayer.register("spotify", SpotifyInboxPlugin(appTracker, router))
        noPluginDisplayer.register("videocall", CallPluginFactory())
        noPluginDisplayer.register("audiocall", CallPluginFactory())
        noPluginDisplayer.register("videocall_enabled", CallActivatedPluginFactory())
        setMessageAdapter(MessagesAdapter(context, noPluginDisplayer))
    }

    /**
     * Ignored when the fragment has no view, since binding would not be usable then.
     */
    fun setMessageAdapter(adapter: MessagesAdapter) {
        if (view != null) {
            binding.messageList.adapter = adapter
        }
    }

    fun showCardsPanel() {
        binding.contentFlipper.setDisplayedChild(0)
        binding.secondaryFlipper.setDisplayedChild(0)
    }

    /**
     * Does nothing without an adapter; the 100 ms delay lets the keyboard-resized layout settle
     * first, and the view check inside guards against the view being destroyed before the post
     * runs.
     */
    private fun scheduleScrollToBottom() {
        val adapter = binding.messageList.adapter
        if (adapter != null) {
            binding.messageList.postDelayed({
                if (view != null) {
                    binding.messageList.smoothScrollToPosition(0)
                }
            }, 100)
        }
    }

    fun showReportDialog(flowCareOrigin: FlowCareOrigin) {
        // Without flowCareViewData no dialog is shown; confirming the dialog closes the whole
        // conversation.
        flowCareViewData?.let { flowCareViewData ->
            val dialog = CareDialogFragment.newInstance(flowCareViewData, flowCareOrigin)
            dialog.show(childFragmentManager, "REPORT_CONVERSATION_DIALOG_FRAGMENT_TAG")
            dialog.setBlockedMemberListener(object : FlowCareCallback {
                override fun onConfirmed() {
                    closeConversation()
                }
            })
        }
    }

    /**
     * Keeps the dialog instance, so resetLoadingState can show it again instead of creating
     * another.
     */
    fun dismissProgress() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    fun clearInput() {
        binding.inputView.clearText()
    }

    fun resetInput() {
        binding.inputView.restoreInput()
    }

    /**
     * The first call creates an indeterminate, non-cancelable dialog with no title; later calls
     * show the same instance again.
     */
    fun resetLoadingState() {
        when {
            progressDialog == null -> {
                progressDialog = ProgressDialog.show(
                    activity,
                    null,
                    getString(R.string.progress_loading),
                    true,
                    false
                )
            }
            else -> progressDialog!!.show()
        }
    }

    companion object {
        private const val BUNDLE_ABO_ID = "BUNDLE_ABO_ID"
        private const val BUNDLE_ORIGIN = "BUNDLE_ORIGIN"
        private const val BUNDLE_CODE_ACTION = "BUNDLE_CODE_ACTION"
        private const val BUNDLE_IS_ANONYMOUS = "BUNDLE_IS_ANONYMOUS"
        const val EXTRA_REQUEST_KEY = "EXTRA_REQUEST_KEY"
        const val RESULT_MEMBER_BLOCKED = "RESULT_MEMBER_BLOCKED"
        /**
         * The three request codes must stay distinct, as onActivityResult tells results apart only
         * by these values.
         */
        private const val SPOTIFY_REQUEST_CODE = 4937
        private const val CALL_REQUEST_CODE = 9095
        private const val UNVALIDATE_RIGHTS_REQUEST_CODE = 8890

        /**
         * Produces the bundle the lazy argument properties read; aboId is required, while
         * codeAction may be null.
         */
        fun createArguments(
            aboId: String,
            origin: String,
            codeAction: String?,
            isAnonymous: Boolean
        ) = Bundle(4).also {
            it.putString(BUNDLE_ABO_ID, aboId)
            it.putString(BUNDLE_ORIGIN, origin)
            it.putString(BUNDLE_CODE_ACTION, codeAction)
            it.putBoolean(BUNDLE_IS_ANONYMOUS, isAnonymous)
        }
    }

    inner class TypingStateListener : InboxPluginCallbacks {
        override fun initialize() {
            // aboId must parse as an Int here; Integer.parseInt throws NumberFormatException
            // otherwise.
            typingViewModel.typeMessage(Integer.parseInt(aboId))
        }
    }

    inner class TypingMessageListener : KeyboardSender {

        override fun send(type: String, content: String) {
            // TextUtils.isEmpty is true for empty content, so nothing is tracked, sent or cleared
            // in that case.
            if (TextUtils.isEmpty(content)) return
            // The tracking event depends on mutualMatch and videoAllowed being set before the
            // send.
            if (mutualMatch && videoAllowed) {
                appTracker.trackEvent("Thread Mutual Match", "Send_Message", "Thread Vide")
            } else {
                appTracker.trackEvent("USER_INTERACTION", "Send", "mail")
            }
            sendMessageViewModel.send(
                SendMessage(
                    type,
                    aboId,
                    content,
                    origin
                )
            )
            // The input is cleared as soon as the send is queued, not when sendMessageViewModel
            // reports success.
            clearInput()
        }
    }

    inner class KeyboardVisibilityListener : KeyboardStateListener {
        override fun onKeyboardOpened() {
            scheduleScrollToBottom()
        }

        override fun onKeyboardClosed() {
            // Nothing to do
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the fragment only through the
     * reference it is given.
     */
    class MessageScrollListener(val messagesFragment: ConversationFragment) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast is nullable, so a RecyclerView with no layout manager skips the check.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                val total = layoutManager.itemCount
                val last = layoutManager.findLastVisibleItemPosition()
                Timber.d("last: %d, total: %d ", last, total)
                if (!messagesFragment.listEnded) {
                    // Request the next page once the last visible item is within 5 items of the end.
                    if (total <= last + 5) {
                        Timber.d("onListEnded")
                        messagesFragment.messagesStoreBusEvent.loadNextPage()
                        // The latch is set right after the request so further scroll events do not
                        // ask for more pages until listEnded is reset.
                        messagesFragment.listEnded = true
                    }
                }
            }
        }
    }
}
