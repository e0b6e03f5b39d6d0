/*
 * Shows two switches for the profile's audio and video call badges and sends each toggle to the
 * view model. The observer shows the content child when a badge list arrives and switches to the
 * other child when it is null. Each switch is set from whether any badge of its type is enabled.
 * The screen is tracked and loading starts once the listeners are attached.
 */
package net.jalvivia.android.me.calls.badges.manage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.me.calls.badges.manage.databinding.BadgesManageBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

/** Switches the audio and video call badges of the member's profile. */
class BadgesManageFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val viewModelCreator: () -> BadgesManageViewModel
) : ViewBindingFragment<BadgesManageBinding>(BadgesManageBinding::inflate) {

    /**
     * viewModelCreator is called only when no stored view model exists, and the requested class is
     * ignored.
     */
    private val viewModel by viewModels<BadgesManageViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelCreator() as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        viewModel.badges.observe(viewLifecycleOwner) { badges ->
            if (badges == null) {
                // A null list shows child 1. Any list, even an empty one, shows child 0, and an
                // empty list leaves both switches off because any() finds nothing.
                binding.flipperView.displayedChild = 1
            } else {
                binding.flipperView.displayedChild = 0
                binding.contentBinding.firstSwitch.isChecked = badges.any { it.type == AUDIO && it.enabled }
                binding.contentBinding.secondSwitch.isChecked = badges.any { it.type == VIDEO && it.enabled }
            }
        }
        // A click has already toggled the switch, so isChecked is the new value. Setting isChecked
        // from the observer does not fire this click listener, so no update loop follows.
        binding.contentBinding.firstSwitch.setOnClickListener { viewModel.update(AUDIO, binding.contentBinding.firstSwitch.isChecked) }
        binding.contentBinding.secondSwitch.setOnClickListener { viewModel.update(VIDEO, binding.contentBinding.secondSwitch.isChecked) }
        appTracker.trackScreen("BadgeCall_manage")
        // load runs after the observer and both listeners are attached.
        viewModel.load()
    }

    private companion object {
        /**
         * Matched against each badge's type string, so these values must equal what the badges
         * carry.
         */
        const val AUDIO = "audiocall"
        const val VIDEO = "videocall"
    }
}
