/*
 * Shows a confirmation dialog for unsubscribing from an event. newInstance stores the event id,
 * title and message in the arguments and keeps a callback on the instance. Confirming passes the
 * event id to UnsubscribeViewModel. The fragment observes the view model's liveData: a DoneState
 * runs the callback and dismisses, and an ErrorState shows a short Snackbar while keeping the
 * dialog open.
 */
package net.jalvivia.android.socialevents.unsubscribe

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.socialevents.unsubscribe.databinding.FragmentUnsubscribeBinding
import net.jalvivia.android.socialevents.unsubscribe.presentation.UnsubscribeState
import net.jalvivia.android.socialevents.unsubscribe.presentation.UnsubscribeViewData

class UnsubscribeDialogFragment : ViewBindingDialogFragment<FragmentUnsubscribeBinding>(FragmentUnsubscribeBinding::inflate) {

    /**
     * Throws only when first read, which happens on a confirm tap, so a dialog without "EVENT_ID"
     * opens normally and fails on confirmation.
     */
    private val eventId by lazy {
        requireArguments().getString("EVENT_ID") ?: throw IllegalArgumentException("EventId should not be null")
    }
    /**
     * Nullable: a missing title or message leaves its TextView empty.
     */
    private val title by lazy {
        requireArguments().getString("TITLE")
    }
    private val message by lazy {
        requireArguments().getString("MESSAGE")
    }

    /**
     * Scoped to this fragment, so the factory's view model survives configuration changes along
     * with the fragment.
     */
    private val viewModel: UnsubscribeViewModel by viewModels { UnsubscribeViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // instead of onViewCreated.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UnsubscribeDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            toolbar.setNavigationOnClickListener { dismiss() }
            cancelButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener { viewModel.unsubscribe(eventId) }
            titleText.text = title
            bodyText.text = message
            // Tied to viewLifecycleOwner, so the observer is removed when the dialog's view is
            // destroyed.
            viewModel.liveData.observe(viewLifecycleOwner) {
                when (it) {
                    UnsubscribeState.DoneState -> {
                        // The callback runs before dismiss is called.
                        if (::onUnsubscribe.isInitialized) onUnsubscribe()
                        dismiss()
                    }
                    is UnsubscribeState.ErrorState -> {
                        // Anchored to the dialog's own root view, so the message appears inside
                        // the dialog, which stays open so the user can retry.
                        Snackbar.make(requireView(), R.string.unsubscribe_error, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Set by newInstance, and again by the host on a dialog rebuilt after a configuration change.
     * Left unset, a DoneState skips it and only dismisses.
     */
    private lateinit var onUnsubscribe: () -> Unit

    companion object {
        fun newInstance(
            unsubscribeViewData: UnsubscribeViewData,
            onUnsubscribe: () -> Unit
        ): UnsubscribeDialogFragment {
            return UnsubscribeDialogFragment().also {
                // These keys must match the ones the lazy properties read. Title and message may
                // be null.
                it.arguments = bundleOf(
                    "EVENT_ID" to unsubscribeViewData.eventId,
                    "TITLE" to unsubscribeViewData.title,
                    "MESSAGE" to unsubscribeViewData.message
                )
                // The callback is kept only in this instance's field, not in the arguments bundle,
                // so a recreated fragment starts without it.
                it.setOnUnsubscribe(onUnsubscribe)
            }
        }
    }

    /**
     * Internal, so only code in this module can attach a callback to an existing instance.
     */
    internal fun setOnUnsubscribe(onUnsubscribe: () -> Unit) {
        this.onUnsubscribe = onUnsubscribe
    }
}
