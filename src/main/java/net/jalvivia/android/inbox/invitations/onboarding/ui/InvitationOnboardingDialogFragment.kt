/*
 * Shows the invitations onboarding layout as a dialog fragment that its close button dismisses.
 */
package net.jalvivia.android.inbox.invitations.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.jalvivia.android.inbox.invitations.onboarding.databinding.OnboardingBinding

/** The received invitations' onboarding: a full dialog that its close button dismisses. */
class InvitationOnboardingDialogFragment : DialogFragment() {

    /**
     * Inflates with attachToParent set to false because the fragment manager adds the returned
     * root itself. The listener is set before root is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OnboardingBinding.inflate(inflater, container, false).also { binding ->
            binding.closeButton.setOnClickListener { dismiss() }
        }.root
}
