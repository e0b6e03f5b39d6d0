/*
 * Shows the events card. A tap on its button opens the discovery feed route and then logs the tap
 * under a screen name chosen by a remote config flag.
 */
package net.jalvivia.android.discover.eventbreaker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import net.jalvivia.android.discover.R
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The events card of the Discover feeds: its button opens the social events list.
 */
class EventBreakerFragment(
    private val appTracker: AppTracker,
    private val appRouter: AppRouter,
    private val remoteConfig: RemoteConfig
) : Fragment(R.layout.fragment_discover_event_breaker) {

    private val screenName: String by lazy {
        // Only an explicit true selects Discover_test; a false or null flag gives Discover. The
        // lazy value is read on the first tap and then kept for this fragment instance.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("discover_new_order") == true) "Discover_test"
        else "Discover"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.discover_event_breaker_button).setOnClickListener {
            startActivity(appRouter.discoveryRoutes().discoveryFeed())
            appTracker.trackEvent(screenName, "EventFeed_Tap", "CTA")
        }
    }
}
