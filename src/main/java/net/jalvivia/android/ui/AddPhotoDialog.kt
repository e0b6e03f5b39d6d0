/*
 * Shows a dialog that asks the user to add a photo, offering either to open the edit-basics screen
 * or to stop being asked. Every dependency is pulled from DependencyRegistry in onAttach, so it
 * has to run before onStart or onViewCreated touch the lateinit fields. onViewCreated observes the
 * view model's state, asks it to load the title and wires the three buttons. A Success state fills
 * the label, and an Idle state closes the dialog. Every button ends in dismiss, and two of them
 * first track a click event.
 */
package net.jalvivia.android.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.AddPhotoReminderViewModel
import net.jalvivia.android.PhotoReminderPreferences
import net.jalvivia.android.PhotoReminderState
import net.jalvivia.android.PhotoReminderStore
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.app.managers.createPreferences
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.activity.activityIntent
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.photo.StyleIds
import net.jalvivia.android.photo.databinding.ViewAddPhotoPopupBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.trackDeepLink

class AddPhotoDialog : ViewBindingDialogFragment<ViewAddPhotoPopupBinding>(
    ViewAddPhotoPopupBinding::inflate
) {
    companion object AddPhotoFactory {
        fun create() = AddPhotoDialog()
    }

    private lateinit var appTracker: AppTracker
    private lateinit var photoReminderState: PhotoReminderStore
    private lateinit var executorFactory: ExecutorFactory
    private lateinit var accountGateway: AccountGateway
    private lateinit var addPhotoReminderViewModel: AddPhotoReminderViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.appTracker = DependencyRegistry.get(AppTracker::class.java)
        // The store gets a lambda that builds the "photo_reminder_state" preferences, rather than
        // the preferences themselves.
        this.photoReminderState = PhotoReminderPreferences {
            DependencyRegistry.get(SharedPreferencesFactory::class.java).createPreferences(
                "photo_reminder_state"
            )
        }
        this.executorFactory = DependencyRegistry.get(ExecutorFactory::class.java)
        this.accountGateway = DependencyRegistry.createAccountGatewayFromInjector()
        // The view model gets a fresh LiveData for its state, plus the main and IO coroutine
        // contexts from the executor factory.
        this.addPhotoReminderViewModel = AddPhotoReminderViewModel(
            accountGateway = accountGateway,
            resources = resources,
            mutableLiveData = MutableLiveData<PhotoReminderState>(),
            coroutineMainContext = executorFactory.mainContext,
            coroutineContext = executorFactory.ioContext
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.layerDialogTheme)
    }

    /**
     * This runs on every start, so returning to the dialog tracks the deep link again. With no
     * attached activity, nothing is tracked.
     */
    override fun onStart() {
        super.onStart()
        activity?.let { activity ->
            appTracker.trackDeepLink(activity.activityIntent, "add_photo")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing through viewLifecycleOwner stops delivery once the dialog's view is destroyed.
        addPhotoReminderViewModel.state.observe(viewLifecycleOwner) { state ->
            onStateChanged(state)
        }
        addPhotoReminderViewModel.loadTitle()
        getBinding().closeButton.setOnClickListener { view ->
            onCloseClicked(view)
        }
        getBinding().secondaryButton.setOnClickListener { view ->
            onAddPhotoClicked(view)
        }
        // The primary button records the never-ask-again choice, while the secondary one opens
        // photo editing.
        getBinding().primaryButton.setOnClickListener { view ->
            onNeverAskAgainClicked(view)
        }
    }

    private fun onStateChanged(state: PhotoReminderState) {
        // A Success sets the label from the state's title. Idle leaves nothing to show, so the
        // dialog closes.
        when (state) {
            is PhotoReminderState.Success -> {
                getBinding().label.setText(state.title)
            }
            is PhotoReminderState.Idle -> {
                dismiss()
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onAddPhotoClicked(view: View) {
        appTracker.trackEvent("Layer", "Click", "add_photo")
        val router = DependencyRegistry.get(AppRouter::class.java)
        // Leaves the dialog for the router's edit-basics screen, then closes it.
        startActivity(router.editProfileRoutes().editBasics())
        dismiss()
    }

    private fun onNeverAskAgainClicked(view: View) {
        appTracker.trackEvent("Layer", "Click", "AddPhoto_Neveraskagain")
        // Stores true in the reminder store, so the choice is kept outside this dialog instance.
        photoReminderState.setDontAsk(true)
        dismiss()
    }
}
