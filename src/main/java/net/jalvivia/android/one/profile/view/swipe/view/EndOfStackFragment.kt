/*
 * Shows the end-of-stack screen. When its view is created it reports the host activity's intent as
 * a deep link under "end_of_stack". Its action button logs a GoBack tap and then triggers back
 * navigation.
 */
package net.jalvivia.android.one.profile.view.swipe.view

import android.os.Bundle
import android.view.View
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.one.profile.view.swipe.databinding.LayoutOneProfileViewSwipeEndOfStackBinding
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.trackDeepLink

class EndOfStackFragment(
    val appTracker: AppTracker
) : ViewBindingFragment<LayoutOneProfileViewSwipeEndOfStackBinding>(LayoutOneProfileViewSwipeEndOfStackBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity is null when the fragment is not attached, and then no deep link is tracked.
        activity?.let { appTracker.trackDeepLink(it.intent, "end_of_stack") }
        getBinding().actionButton.setOnClickListener {
            appTracker.trackEvent("GoBack", "Tap", "Discover_EndofStack")
            // The safe call makes the tap a no-op for navigation if the fragment has already
            // detached, though the event is still tracked.
            activity?.onBackPressed()
        }
    }
}
