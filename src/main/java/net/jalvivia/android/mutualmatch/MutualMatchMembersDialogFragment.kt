/*
 * Shows a matched member's photo and names in a dialog, then loads whether a message can be sent
 * and switches a view flipper between the member page (0), a retry page (1) and a message input
 * (2). The arguments bundle built by newInstance carries the member and an origin string, and lazy
 * properties read them back. Both view models come from one lazily built factory. Member view
 * states drive the flipper, and a posted message goes to SendMessageViewModel, whose Success or
 * Error result ends in dismissing the dialog.
 */
package net.jalvivia.android.mutualmatch

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import java.time.Clock
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.common.sending.message.validation.notification.ValidationNotifier
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.cross.features.mutualmatch.R
import net.jalvivia.android.cross.features.mutualmatch.databinding.MutualMatchFragmentBinding
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.messages.store.MessagesStoreImpl
import net.jalvivia.android.inbox.send.message.SendMessageComponent
import net.jalvivia.android.inbox.send.message.SendMessageViewModel
import net.jalvivia.android.inbox.send.message.core.SendMessage
import net.jalvivia.android.inbox.send.message.core.SendMessageViewState
import net.jalvivia.android.mutualmatch.presentation.MutualMatchViewData
import net.jalvivia.android.mutualmatch.presentation.MutualMatchViewState
import net.jalvivia.android.mutualmatch.view.MutualMatchViewHelper
import net.jalvivia.android.mutualmatch.view.message.EditTextFocusedListener
import net.jalvivia.android.mutualmatch.view.message.KeyboardListener
import net.jalvivia.android.profile.mutualmatch.presentation.PotentialMutualMatchMember
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.android.tracker.AppTracker

class MutualMatchMembersDialogFragment : ViewBindingDialogFragment<MutualMatchFragmentBinding>(
    MutualMatchFragmentBinding::inflate
) {

    /**
     * Read on first access, which is the Glide preload in onCreate, so a bundle without this key
     * fails there with IllegalArgumentException.
     */
    private val matchedMember: PotentialMutualMatchMember by lazy {
        arguments?.getParcelable(ARGS_MATCHED_MEMBER)
            ?: throw IllegalArgumentException("Invalid bundle for $ARGS_MATCHED_MEMBER")
    }

    /**
     * Only read when a message is posted, so a missing origin fails at send time rather than on
     * open.
     */
    private val origin: String by lazy {
        arguments?.getString(ARGS_ORIGIN)
            ?: throw IllegalArgumentException("Invalid bundle for $ARGS_ORIGIN")
    }

    /**
     * Built at most once per fragment instance, on first use by either viewModels delegate below,
     * so both view models share this store and send component.
     */
    private val viewModelFactory: MutualMatchMembersViewModelFactory by lazy {
        val clock = DependencyRegistry.get<Clock>(Clock::class.java)
        val messagesService = DependencyRegistry.get<ServiceFactory>(ServiceFactory::class.java)
            .get<MessagesService>(MessagesService::class.java)
        val messagesStore = MessagesStoreImpl(clock, messagesService)
        val sendMessageComponent = SendMessageComponent(messagesStore)

        MutualMatchMembersViewModelFactory(
            sendMessageComponent,
            MutualMatchPresenterFactory.create(DependencyRegistry, resources),
            DependencyRegistry.get<ExecutorFactory>(ExecutorFactory::class.java)
        )
    }

    /**
     * The factory is only consulted when the fragment's ViewModelStore has no instance yet, so
     * existing view models survive configuration changes.
     */
    private val sendMessageViewModel: SendMessageViewModel by viewModels(factoryProducer = ::viewModelFactory)
    private val membersViewModel: MutualMatchMembersViewModel by viewModels(factoryProducer = ::viewModelFactory)
    private lateinit var router: AppRouter
    private lateinit var appTracker: AppTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in a view callback.
        setStyle(STYLE_NORMAL, R.style.MutualMatchTheme)
        router = DependencyRegistry.get(AppRouter::class.java)
        appTracker = DependencyRegistry.get(AppTracker::class.java)
        // Warms Glide's cache with the same URL and placeholder that bindMember loads into the
        // avatar, so the image can appear sooner.
        Glide.with(requireContext())
            .load(matchedMember.photoUrl)
            .placeholder(matchedMember.photoPlaceholder)
            .preload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so a recreated view does not receive
        // duplicate callbacks.
        membersViewModel.viewState.observe(viewLifecycleOwner, ::onViewState)
        sendMessageViewModel.liveData.observe(viewLifecycleOwner, ::onSendEvent)

        // Resets the flipper to page 0 until the first view state arrives.
        bindMember(matchedMember)

        with(getBinding().avatarContainer) {
            isVisible = true
            startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.mutual_match_avatar))
        }

        appTracker.trackEvent("Mutual Match", "Layer_MM_Display", "LayerMMDisplay")

        getBinding().closeIcon.setOnClickListener(::onCloseClick)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the product page opened by the retry button
        // reloads and can replace the retry page.
        membersViewModel.load(matchedMember.userId, matchedMember.profileId)
    }

    /**
     * The listeners point at this fragment's methods, so they are cleared before the view goes
     * away.
     */
    override fun onDestroyView() {
        getBinding().sendButton.setOnClickListener(null)
        getBinding().closeIcon.setOnClickListener(null)

        // Fires on every view destruction, including configuration changes, not only on close
        // taps.
        appTracker.trackEvent("Mutual Match", "Layer_MM_close", "LayerMMClose")

        super.onDestroyView()
    }

    private fun bindMember(matchedMember: PotentialMutualMatchMember) {
        with(getBinding()) {
            Glide.with(this@MutualMatchMembersDialogFragment)
                .load(matchedMember.photoUrl)
                .placeholder(matchedMember.photoPlaceholder)
                .into(avatar)

            subtitle.setText(matchedMember.getSubtitle())
            title.setText(matchedMember.getFooter())

            footer.run {
                setText(matchedMember.displayName)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    matchedMember.getIconResource(),
                    0
                )
                // When showOnline is false the whole footer, name and icon included, is hidden.
                visibility = if (matchedMember.showOnline) View.VISIBLE else View.GONE
            }

            flipper.displayedChild = 0
        }
    }

    /**
     * ShowMessageInput goes to page 2 and ShowRetry to page 1, while ShowError only shows a
     * snackbar and leaves the current page.
     */
    private fun onViewState(viewState: MutualMatchViewState) {
        when (viewState) {
            is MutualMatchViewState.ShowMessageInput -> showMessageInput(viewState.viewData)
            is MutualMatchViewState.ShowRetry -> showRetryState()
            is MutualMatchViewState.ShowError -> showSnackbarError()
        }
    }

    /**
     * Only Success and Error are acted on here; any other send state leaves the screen unchanged.
     */
    private fun onSendEvent(sendMessageEvent: SendMessageViewState) {
        when (sendMessageEvent) {
            is SendMessageViewState.Success -> showValidationToast()
            is SendMessageViewState.Error -> showSendErrorSnackbar()
        }
    }

    private fun showMessageInput(viewData: MutualMatchViewData) {
        getBinding().flipper.displayedChild = 2

        with(getBinding().messageInput) {
            setup(viewData.inputConfig)
            // A quotas dialog is created only when quotasAlertMessage is non-null; otherwise null
            // is passed.
            setInfoAlertDialog(
                viewData.quotasAlertMessage?.let {
                    createQuotasDialog(it)
                }
            )
            updateInputState(viewData.inputState)

            setEditTextFocusedListener(object : EditTextFocusedListener {
                override fun onEditTextFocused() {
                    appTracker.trackEvent("Mutual Match", "Layer_MM_Text_Field_Tap", "LayerMMTextFieldTap")
                }
            })

            setPostMessageListener { messageType, text ->
                onPostMessage(viewData, messageType, text)
            }

            setKeyboardListener(object : KeyboardListener {
                // Title and subtitle are hidden when the input asks for it and shown again
                // otherwise.
                override fun onTitleVisibilityChanged(hasToHideTitles: Boolean) {
                    getBinding().title.isVisible = !hasToHideTitles
                    getBinding().subtitle.isVisible = !hasToHideTitles
                }
            })
        }
    }

    private fun onPostMessage(viewData: MutualMatchViewData, messageType: String, text: String) {
        trackSendMessageTap(viewData)
        sendMessageViewModel.send(SendMessage(messageType, matchedMember.userId, text, origin))
        // Input stays disabled until the send result arrives, which blocks a second post; both
        // result handlers turn it back on.
        getBinding().messageInput.setInputEnabled(false)
    }

    private fun trackSendMessageTap(viewData: MutualMatchViewData) {
        // The when is an exhaustive expression over Gender2, and NULL shares the MF label; for
        // example FF yields "Layer_MM_Send_Message_WW" and "LayerMMSendMessageWW".
        val (trackLabel, trackName) = when (viewData.gender) {
            Gender2.MF, Gender2.NULL -> "Layer_MM_Send_Message_MW" to "LayerMMSendMessageMW"
            Gender2.FM -> "Layer_MM_Send_Message_WM" to "LayerMMSendMessageWM"
            Gender2.FF -> "Layer_MM_Send_Message_WW" to "LayerMMSendMessageWW"
            Gender2.MM -> "Layer_MM_Send_Message_MM" to "LayerMMSendMessageMM"
        }
        appTracker.trackEvent("Mutual Match", trackLabel, trackName)
    }

    private fun showRetryState() {
        getBinding().run {
            // On page 1 the send button opens the product page through onRetryClick.
            flipper.displayedChild = 1
            sendButton.setOnClickListener(::onRetryClick)
        }
    }

    /**
     * Clears and re-enables the input, then shows a notifier on the activity's decor view so it
     * outlives the dialog.
     */
    private fun showValidationToast() {
        with(getBinding().messageInput) {
            clearInput()
            setInputEnabled(true)
        }

        val matchedMember = matchedMember
        (activity?.window?.decorView as? ViewGroup)?.let { viewGroup ->
            ValidationNotifier(
                viewGroup,
                matchedMember.photoUrl,
                matchedMember.photoPlaceholder,
                resources.getString(R.string.validation_toast_message).format(matchedMember.profileId)
            ).render()
        }

        // Mirrors the close-icon path, calling onClose before dismissing.
        context?.let { MutualMatchViewHelper.onClose(it) }
        dismiss()
    }

    /**
     * The snackbar is attached to the activity's snackbarAnchor view so it stays visible after
     * this dialog is dismissed; unlike the success path, onClose is not called.
     */
    private fun showSendErrorSnackbar() {
        getBinding().messageInput.setInputEnabled(true)
        activity?.let {
            Snackbar.make(
                it.findViewById<View>(R.id.snackbarAnchor),
                resources.getString(R.string.general_error),
                Snackbar.LENGTH_LONG
            ).applyNeutralStyle().show()
        }

        dismiss()
    }

    /**
     * Attached to the flipper inside the dialog and shown briefly, without changing the page or
     * closing the dialog.
     */
    private fun showSnackbarError() {
        Snackbar.make(
            getBinding().flipper,
            R.string.general_error,
            Snackbar.LENGTH_SHORT
        )
            .applyNeutralStyle()
            .show()
    }

    /**
     * Started through the activity, so the result with request code 8890 is delivered to the
     * activity rather than to this fragment.
     */
    private fun onRetryClick(view: View) {
        requireActivity().startActivityForResult(
            router.productRoutes()
                .productPage("PASS", "1052"),
            8890
        )
    }

    private fun createQuotasDialog(alertMessage: String): AlertDialog {
        // Inflated without a parent, so the card keeps no root layout params; the message text is
        // set before the dialog is built.
        val dialogView = layoutInflater.inflate(R.layout.alert_quotas_card, null).apply {
            findViewById<TextView>(R.id.alertQuotasMessage).text = alertMessage
        }
        return AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
            .apply {
                // A transparent window background lets the card layout's own shape show instead of
                // the default dialog frame.
                window?.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                // Inside apply the nearest receiver is the AlertDialog, so this dismiss closes
                // only the quotas dialog, not the fragment.
                dialogView.findViewById<Button>(R.id.alertQuotasButton).setOnClickListener {
                    dismiss()
                }
            }
    }

    private fun onCloseClick(view: View) {
        context?.let { MutualMatchViewHelper.onClose(it) }
        dismiss()
    }

    /**
     * newInstance is how the arguments get set; without them the lazy properties above throw.
     */
    companion object Factory {

        private const val ARGS_MATCHED_MEMBER = "MUTUAL_MATCH.ARGS.MATCHED_MEMBER"
        private const val ARGS_ORIGIN = "MUTUAL_MATCH.ARGS.ORIGIN"

        fun newInstance(
            potentialMutualMatchMember: PotentialMutualMatchMember,
            origin: String
        ): MutualMatchMembersDialogFragment = MutualMatchMembersDialogFragment().apply {
            // bundleOf stores the member as a Parcelable, which getParcelable reads back in
            // matchedMember.
            arguments = bundleOf(
                ARGS_MATCHED_MEMBER to potentialMutualMatchMember,
                ARGS_ORIGIN to origin
            )
        }
    }
}
