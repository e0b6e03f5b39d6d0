/*
 * Runs a multi-step member report dialog on a view flipper: choosing a reason (child 0), a
 * free-text details form (1), an offer to block (2), the block result message (3) and a report
 * success screen (4). newInstance puts the view data and origin in the arguments bundle, and they
 * are read lazily from there. Both view models come from one factory producer built from
 * dependency-registry services. The observed report state leads to the success screen, the block
 * offer or an inline error, and a block result replaces the dismiss action. Each screen change and
 * close is tracked with a label derived from the origin.
 */
package net.jalvivia.android.flow.care

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.utils.ViewUtils
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.flow.care.block.FlowCareBlockModule
import net.jalvivia.android.flow.care.block.FlowCareBlockViewModel
import net.jalvivia.android.flow.care.block.presentation.BlockViewData
import net.jalvivia.android.flow.care.databinding.FlowCareScreenBinding
import net.jalvivia.android.flow.care.report.ReportModule
import net.jalvivia.android.flow.care.report.ReportViewModel
import net.jalvivia.android.flow.care.report.presentation.ReportState
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.tracker.AppTracker

/**
 * Dialog to report a member with a reason and a message, and optionally block them.
 */
class CareDialogFragment : ViewBindingDialogFragment<FlowCareScreenBinding>(FlowCareScreenBinding::inflate) {

    /**
     * Read on first access, so it fails with IllegalArgumentException only when a caller skipped
     * newInstance and an argument is missing or has the wrong type.
     */
    private val flowCareViewData: FlowCareViewData by lazy {
        arguments?.getParcelable<FlowCareViewData>("ARG_FLOW_CARE")
            ?: throw IllegalArgumentException("Should provide a flowCareViewData")
    }
    private val origin: FlowCareOrigin by lazy {
        arguments?.getSerializable("ARG_FLOW_CARE_ORIGIN") as? FlowCareOrigin
            ?: throw IllegalArgumentException("should provide flowCareOrigin")
    }
    /**
     * Assigned only when the parent fragment has a view at registration time; onPause reads it to
     * unregister.
     */
    private lateinit var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Set in onAttach from DependencyRegistry, so trackEvent calls must happen after attach.
     */
    private lateinit var appTracker: AppTracker
    private lateinit var brandResources: BrandResources

    /**
     * Runs on every dismiss after dialogEventListener. It is a no-op until showBlockedMember
     * replaces it so that closing the dialog confirms the block to blockedMemberListener.
     */
    var onDismissAction: () -> Unit = {}
    private var dialogEventListener: DismissListener? = null
    private var blockedMemberListener: FlowCareCallback? = null
    private var reportMemberListener: ReportMemberListener? = null

    /**
     * The when has no else branch, so each FlowCareOrigin value must map to a label here. Every
     * tracked event carries this label as its third argument.
     */
    private val trackingName: String
        get() = when (origin) {
            FlowCareOrigin.INVITATION -> "Invitation"
            FlowCareOrigin.ANTI_CYBER_HARASSMENT -> "Anti_cyber_harassement"
            FlowCareOrigin.LIVE_ROOM -> "Live_Room"
            FlowCareOrigin.VIDEO_CALL -> "Video_Call"
            FlowCareOrigin.AUDIO_CALL -> "Audio_Call"
            FlowCareOrigin.CONVERSATION_DETAIL -> "Conversation_detail"
            FlowCareOrigin.PROFILE -> "Profile"
        }

    /**
     * Holds a lambda rather than a factory, so each call builds a new FlowCareViewModelFactory
     * from registry services, passing this fragment's resources to the block module.
     */
    private val presenter: () -> FlowCareViewModelFactory by lazy {
        {
            FlowCareViewModelFactory(
                DependencyRegistry.get(ExecutorFactory::class.java),
                ReportModule(
                    DependencyRegistry
                        .get(ServiceFactory::class.java)
                        .get(MembersService::class.java)
                ),
                FlowCareBlockModule(
                    DependencyRegistry.get(BlockStore::class.java),
                    resources
                )
            )
        }
    }

    /**
     * Returns the same lambda typed as a ViewModelProvider.Factory producer, which is why
     * FlowCareViewModelFactory must implement that interface.
     */
    private val viewModelFactory: () -> ViewModelProvider.Factory
        get() = presenter

    /**
     * Both view models are created on first access in onViewCreated and are scoped to this
     * fragment.
     */
    private val blockViewModel: FlowCareBlockViewModel by viewModels(
        factoryProducer = viewModelFactory
    )

    private val reportViewModel: ReportViewModel by viewModels(
        factoryProducer = viewModelFactory
    )

    companion object Factory {
        // The two keys written here are the only ones the lazy properties read, so this is the
        // supported way to build the dialog.
        fun newInstance(
            flowCareViewData: FlowCareViewData,
            origin: FlowCareOrigin
        ): CareDialogFragment = CareDialogFragment().apply {
            arguments = bundleOf(
                "ARG_FLOW_CARE" to flowCareViewData,
                "ARG_FLOW_CARE_ORIGIN" to origin
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        with(DependencyRegistry) {
            appTracker = get(AppTracker::class.java)
            brandResources = get(BrandResources::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            FlowCareStyles.style
        )
    }

    /**
     * Notifies the external dismiss listener first, then the replaceable action, before the
     * framework handles the dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dialogEventListener?.onDismiss(dialog)
        onDismissAction()
        super.onDismiss(dialog)
    }

    /**
     * Cancel covers back press and outside taps. It records the close event for the current
     * screen, then lets the framework dismiss the dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCloseRequested()
        super.onCancel(dialog)
    }

    /**
     * Picks the close event from the flipper child being shown. Child 3, the block result, matches
     * no branch and logs nothing.
     */
    private fun onCloseRequested(){
        when (getBinding().flipper.displayedChild) {
            0 -> appTracker.trackEvent("Flow_Care", "click_close_pre_qualification", trackingName)
            1 -> appTracker.trackEvent("Flow_Care", "click_close_report_details", trackingName)
            2 -> appTracker.trackEvent("Flow_Care", "click_close_care_thanks_blocked", trackingName)
            // On the success screen, live-room reports log a live-room specific close event and
            // other origins reuse the blocked-thanks close event, like the action button in
            // showReportSuccess.
            4 -> appTracker.trackEvent(
                "Flow_Care",
                if (origin == FlowCareOrigin.LIVE_ROOM) "FlowCare_ReportSuccessClose_Tap" else "click_close_care_thanks_blocked",
                trackingName
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before the first screen is shown so that keyboard changes on the details form
        // are caught.
        registerGlobalLayoutListener()

        reportViewModel
            .state
            .observe(viewLifecycleOwner) { reportState ->
                when (reportState) {
                    is ReportState.Dismissed -> {
                        // A dismissed report state leads to the success screen for live rooms and
                        // to the block offer for other origins.
                        if (origin === FlowCareOrigin.LIVE_ROOM) showReportSuccess()
                        else showBlockThanks()
                    }
                    is ReportState.Sent -> showReportSuccess()
                    is ReportState.Failed -> showReportError()
                }
            }

        // Only the block result and the block error are handled; the offer screen stays until one
        // arrives.
        blockViewModel.liveData.observe(viewLifecycleOwner) { blockState ->
            when (blockState) {
                is BlockViewData.MemberBlockedViewData -> showBlockedMember(blockState)
                is BlockViewData.Error -> showBlockWarning()
            }
        }

        // Logs the close event itself because dismiss does not go through onCancel, so the event
        // is recorded once.
        getBinding().backButton.setOnClickListener {
            onCloseRequested()
            dismiss()
        }
        // Starts on child 0 and sets up reason tracking and the validate button.
        showPreQualification()
        getBinding().formBinding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // The send button is enabled only while the message has at least one character, so an
            // empty message cannot be submitted.
            override fun afterTextChanged(p0: Editable?) {
                getBinding().formBinding.confirmButton.isEnabled = p0 != null && p0.isNotEmpty()
            }
        })
        getBinding().formBinding.confirmButton.setOnClickListener {
            appTracker.trackEvent("Flow_Care", "click_send_report_details", trackingName)
            // The loading state stays on until showReportError turns it off or the screen changes.
            getBinding().formBinding.loadingButton.setLoading(true)
            sendReport()
        }
    }

    /**
     * Clears any earlier error and hides the keyboard before sending the reason id, message and
     * blocking context to ReportViewModel.
     */
    private fun sendReport() {
        with(getBinding().formBinding) {
            errorLayout.visibility = View.GONE
            ViewUtils.hideSoftInputFromView(inputField)
        }
        this.view?.findViewById<RadioButton>(
            getBinding().inputBinding.radioGroup.checkedRadioButtonId)
            ?.text
            .let {
            reportViewModel.report(
                reportViewData = ReportViewData(
                    aboId = flowCareViewData.aboId,
                    flowCareReasonPrequalification = getBinding().inputBinding.radioGroup.checkedRadioButtonId.toReportReason(),
                    message = getBinding().formBinding.inputField.text.toString()
                ),
                flowCareParamsViewData = FlowCareParamsViewData(
                    isMemberAlreadyBlocked = flowCareViewData.isMemberAlreadyBlocked,
                    flowCareOrigin = origin
                )
            )
        }
    }

    /**
     * Maps the checked radio id to a reason. Button 6, no selection (-1) and any unknown id all
     * fall to OTHER.
     */
    private fun Int.toReportReason(): FlowCareReason = when (this) {
        FlowCareIds.radioButton1Id -> FlowCareReason.BAD_BEHAVIOR
        FlowCareIds.radioButton2Id -> FlowCareReason.HARASSER
        FlowCareIds.radioButton3Id -> FlowCareReason.MINOR
        FlowCareIds.radioButton4Id -> FlowCareReason.FRAUD
        FlowCareIds.radioButton5Id -> FlowCareReason.WRONG_DESCRIPTION
        else -> FlowCareReason.OTHER
    }

    /**
     * Shows the inline error in place of the footer and stops the spinner so the user can send
     * again.
     */
    private fun showReportError() {
        with(getBinding().formBinding) {
            errorLayout.visibility = View.VISIBLE
            footerLayout.visibility = View.GONE
            if (loadingButton.isLoading()) {
                loadingButton.setLoading(false)
            }
        }
    }

    /**
     * Tells the report listener first, then fills the header with live-room or standard texts. The
     * subtitle formats the brand name into the message string.
     */
    private fun showReportSuccess() {
        reportMemberListener?.onDone()
        val isLiveRoom = origin === FlowCareOrigin.LIVE_ROOM

        if(isLiveRoom) appTracker.trackEvent("Flow_Care", "FlowCare_ReportSuccess_Display", trackingName)

        getBinding().headerBinding.titleText.text =
            resources.getString(
                if (isLiveRoom) {
                    FlowCareStrings.reportSuccessLiveRoomTitle
                } else {
                    FlowCareStrings.reportSuccessTitle
                }
            )
        getBinding().headerBinding.subtitleText.text =
                String.format(
                    resources.getString(
                        if (isLiveRoom) {
                            FlowCareStrings.reportSuccessLiveRoomMessage
                        } else {
                            FlowCareStrings.reportSuccessMessage
                        }
                    ), brandResources.name
                )
        getBinding().headerBinding.actionButton.text =
            resources.getString(
                if (isLiveRoom) {
                    FlowCareStrings.closeLiveRoomButton
                } else {
                    FlowCareStrings.closeButton
                }
            )
        // Child 4 is the success screen; the close event for its action button is chosen once
        // below and captured by the click listener.
        getBinding().flipper.displayedChild = 4

        val trackingAction = if (isLiveRoom) "FlowCare_ReportSuccessClose_Tap" else "click_close_care_thanks_blocked"
        getBinding().headerBinding.actionButton.setOnClickListener {
            appTracker.trackEvent("Flow_Care", trackingAction, trackingName)
            dismiss()
        }
    }

    /**
     * Shown after a report when the origin is not a live room. Tapping submit starts the block
     * request, whose result reaches the blockViewModel observer.
     */
    private fun showBlockThanks() {
        reportMemberListener?.onDone()
        getBinding().flipper.displayedChild = 2
        appTracker.trackEvent("Flow_Care", "display_care_thanks_blocked", trackingName)

        with(getBinding().statusBinding) {
            submitButton.setOnClickListener {
                appTracker.trackEvent("Flow_Care", "click_blocked_care_thanks_blocked", trackingName)
                blockViewModel.block(flowCareViewData)
                // The spinner is turned off only by showBlockWarning; a successful block moves to
                // child 3 instead.
                loadingButton.setLoading(true)
            }

            cancelButton.setOnClickListener {
                appTracker.trackEvent("Flow_Care", "click_close_care_thanks_blocked", trackingName)
                dismiss()
            }
        }
    }

    /**
     * Each radio selection is tracked on its own; only the validate button moves on to the details
     * form.
     */
    private fun showPreQualification() {
        appTracker.trackEvent("Flow_Care", "display_care_pre_qualification", trackingName)
        getBinding().flipper.displayedChild = 0

        getBinding().inputBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                FlowCareIds.radioButton1Id -> appTracker.trackEvent(
                    "Flow_Care",
                    "select_improper_behavior_pre_qualification",
                    trackingName
                )
                FlowCareIds.radioButton2Id -> appTracker.trackEvent(
                    "Flow_Care",
                    "select_harasser_pre_qualification",
                    trackingName
                )
                FlowCareIds.radioButton3Id -> appTracker.trackEvent(
                    "Flow_Care",
                    "select_minor_pre_qualification",
                    trackingName
                )
                FlowCareIds.radioButton4Id -> appTracker.trackEvent(
                    "Flow_Care",
                    "select_fraud_pre_qualification",
                    trackingName
                )
                FlowCareIds.radioButton5Id -> appTracker.trackEvent(
                    "Flow_Care",
                    "select_dont_match_pic_pre_qualification",
                    trackingName
                )
                FlowCareIds.radioButton6Id -> appTracker.trackEvent(
                    "Flow_Care",
                    "select_other_reason_pre_qualification",
                    trackingName
                )
            }
        }

        getBinding().inputBinding.confirmButton.setOnClickListener {
            appTracker.trackEvent("Flow_Care", "click_validate_pre_qualification", trackingName)
            showReportDetails()
        }
    }

    /**
     * Moves to the result screen and swaps the dismiss action, so the block is confirmed to the
     * caller whenever the dialog closes from here, not only through the action button.
     */
    private fun showBlockedMember(blockViewData: BlockViewData.MemberBlockedViewData) {
        onDismissAction = {
            blockedMemberListener?.onConfirmed()
        }
        getBinding().flipper.displayedChild = 3
        getBinding().messageBinding.messageText.text = blockViewData.blockMessage
        getBinding().messageBinding.actionButton.setOnClickListener { dismiss() }
    }

    /**
     * Keeps the block offer on screen, shows the warning message and icon, and stops the spinner
     * so the user can try again.
     */
    private fun showBlockWarning() {
        getBinding().apply {
            statusBinding.messageText.visibility = View.VISIBLE
            statusBinding.iconView.visibility = View.VISIBLE
            statusBinding.loadingButton.setLoading(false)
        }
    }

    /**
     * The title is set here each time the form is shown, not in the layout.
     */
    private fun showReportDetails() {
        getBinding().flipper.displayedChild = 1
        getBinding().formBinding.labelText.text =
            resources.getString(FlowCareStrings.reportDetailsTitle)
        appTracker.trackEvent("Flow_Care", "display_care_report_details", trackingName)
    }

    /**
     * While the keyboard is shown over the popup, the error and warning layouts of the report form
     * are hidden.
     */
    private fun registerGlobalLayoutListener() {
        // With no parent fragment view, nothing is registered and the form layouts only change
        // through report state.
        parentFragment?.view?.let { parentView ->
            onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                private val baseHeightDp: Int = 100
                private val visibleKeyboardOffsetDp: Int = 48
                // 148 dp. At density 2.0 this is 296 px: a 1920 px root with a visible frame from
                // 0 to 1000 gives a height difference of 920 px, which counts as keyboard shown.
                private val thresholdDp: Int = baseHeightDp + visibleKeyboardOffsetDp
                // Reused on each layout pass to avoid a new allocation every time.
                private val visibleFrame: Rect = Rect()
                private var keyboardVisible: Boolean = false

                override fun onGlobalLayout() {
                    val thresholdPx = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        thresholdDp.toFloat(),
                        parentView.resources.displayMetrics
                    ).toInt()
                    parentView.getWindowVisibleDisplayFrame(visibleFrame)
                    // Root height minus visible frame height estimates how much of the window the
                    // keyboard covers.
                    val heightDiff: Int = parentView.rootView.height - (visibleFrame.bottom - visibleFrame.top)
                    val keyboardVisibleAfter: Boolean = heightDiff >= thresholdPx

                    // Global layout fires on every layout pass, so layouts are changed only when
                    // the keyboard state flips.
                    if (keyboardVisibleAfter == keyboardVisible) {
                        return
                    }
                    keyboardVisible = keyboardVisibleAfter
                    if (keyboardVisibleAfter) {
                        getBinding().formBinding.errorLayout.visibility = View.GONE
                        getBinding().formBinding.footerLayout.visibility = View.GONE
                    } else {
                        // When the keyboard closes, the layouts come back from the current report
                        // state: a failed report shows the error in place of the footer, and any
                        // other state shows the footer.
                        when (reportViewModel.state.value) {
                            is ReportState.Failed -> {
                                getBinding().formBinding.errorLayout.visibility = View.VISIBLE
                                getBinding().formBinding.footerLayout.visibility = View.GONE
                            }
                            else -> {
                                getBinding().formBinding.errorLayout.visibility = View.GONE
                                getBinding().formBinding.footerLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            parentView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    override fun onPause() {
        // Removes the listener from the same parent view tree it was added to in
        // registerGlobalLayoutListener.
        parentFragment?.view?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        super.onPause()
    }

    /**
     * Receives onConfirmed through the dismiss action set by showBlockedMember.
     */
    fun setBlockedMemberListener(blockedMemberListener: FlowCareCallback) {
        this.blockedMemberListener = blockedMemberListener
    }

    fun setDialogEventListener(dialogEventListener: DismissListener) {
        this.dialogEventListener = dialogEventListener
    }

    /**
     * Called with onDone on both the success screen and the block offer, so it fires once per
     * completed report on either path.
     */
    fun setReportMemberListener(reportMemberListener: ReportMemberListener) {
        this.reportMemberListener = reportMemberListener
    }
}
