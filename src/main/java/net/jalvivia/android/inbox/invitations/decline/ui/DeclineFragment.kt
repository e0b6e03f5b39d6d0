/*
 * Fragment that reads DeclineViewData from its arguments, puts the nickname in the title, and
 * wires the confirm and cancel buttons. Confirm disables itself and asks the view model to
 * decline. The observed state then either pops the back stack on success, or re-enables confirm
 * and shows a snackbar on error. Arguments must come from build so that the parcelable sits under
 * the expected key.
 */
package net.jalvivia.android.inbox.invitations.decline.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.inbox.decline.InboxDeclineInvitationViewModel
import net.jalvivia.android.inbox.decline.presentation.DeclineInvitationViewState
import net.jalvivia.android.inbox.invitations.InvitationsStrings
import net.jalvivia.android.inbox.invitations.R
import net.jalvivia.android.inbox.invitations.decline.presentation.DeclineViewData

/** The decline guide: says what declining does, declines the invitation on the server, then goes back to the list. */
class DeclineFragment(
    viewModelFactory: () -> ViewModelProvider.Factory
) : Fragment(R.layout.invitations_decline) {

    /**
     * Scoped to this fragment through viewModels; because the factory comes in through the
     * constructor, recreating the fragment needs a FragmentFactory that supplies it.
     */
    private val viewModel by viewModels<InboxDeclineInvitationViewModel>(factoryProducer = viewModelFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws IllegalStateException when the fragment has no arguments, and
        // IllegalArgumentException with the message no view data when the key is absent.
        val viewData = requireNotNull(requireArguments().getParcelable<DeclineViewData>(KEY_VIEW_DATA)) { "no view data" }
        val confirm = view.findViewById<Button>(R.id.invitations_decline_confirm)
        view.findViewById<TextView>(R.id.invitations_decline_title).text =
            getString(R.string.invitations_decline_guide_title, viewData.nickname)
        confirm.setOnClickListener {
            // Disabling the button before the call keeps a second tap from sending another decline
            // while the first is in flight.
            it.isEnabled = false
            viewModel.declineInvitationFor(viewData.threadId, viewData.aboId)
        }
        view.findViewById<Button>(R.id.invitations_decline_cancel).setOnClickListener { parentFragmentManager.popBackStack() }
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and is not doubled when the view is recreated.
        viewModel.getLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is DeclineInvitationViewState.Success -> parentFragmentManager.popBackStack()
                is DeclineInvitationViewState.Error -> {
                    // Re-enabling the button lets the member try again after a failed decline.
                    confirm.isEnabled = true
                    Snackbar.make(view, InvitationsStrings.errorMessage, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        private const val KEY_VIEW_DATA = "viewData"

        /**
         * Puts the view data under the key that onViewCreated reads; the resulting Bundle is meant
         * to be set as the fragment's arguments.
         */
        fun build(viewData: DeclineViewData): Bundle = bundleOf(KEY_VIEW_DATA to viewData)
    }
}
