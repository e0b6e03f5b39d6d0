/*
 * Turns one BottomNavigationModel into the tab list and pushes it to the model callback as a
 * Success state. Badges are strings: a positive count is shown as its number, a flag as a bullet,
 * and null means no badge.
 */
package net.jalvivia.android.bottomnavigationview.presentation

import net.jalvivia.android.R
import net.jalvivia.android.bottomnavigationview.core.BottomNavigationModel
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Builds the seven tabs (0 Discover, 1 Search, 2 Events, 3 Inbox, 4 Me, 5 Lara, 6 Live, the order
 * of MainActivity.selectTab) with their badges; the Live tab shows while live_touch_point is on.
 */
class BottomNavigationPresenterImpl(
    private val model: (BottomNavigationViewState) -> Unit,
    private val remoteConfig: RemoteConfig
) {

    fun present(data: BottomNavigationModel) {
        // The Me badge prefers the activities count and only falls back to the bullet: 3
        // activities show "3" whatever the boost state, 0 activities with a boost or incognito
        // show the bullet, and 0 without one show nothing.
        val tabs = mutableListOf(
            item(0, R.drawable.ic_tab_discover, "Discover", null),
            item(1, R.drawable.ic_tab_search, "Search", null),
            item(2, R.drawable.ic_tab_events, "Events", null),
            item(3, R.drawable.ic_tab_inbox, "Inbox", data.messages.takeIf { it > 0 }?.toString()),
            item(
                4, R.drawable.ic_tab_me, "Me",
                data.activities.takeIf { it > 0 }?.toString() ?: "\u2022".takeIf { data.boostOrIncognito }
            ),
            item(5, R.drawable.ic_tab_lara, "Lara", "\u2022".takeIf { data.laraDot })
        )
        // Null and false both leave the Live tab out.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point") == true) {
            tabs += item(6, R.drawable.ic_tab_live, "Live", "\u2022".takeIf { data.live })
        }
        val onboarding = OnboardingViewData(6, R.string.tab_live_onboarding).takeIf { data.liveOnboarding }
        model(BottomNavigationViewState.Success(tabs, onboarding))
    }

    private fun item(tab: Int, icon: Int, label: String, counter: String?) = BottomNavigationItemViewData(
        tab = tab,
        icon = icon,
        tintSelector = R.color.bottom_navigation_tint,
        label = label,
        counter = counter,
        notificationColor = R.color.bottom_navigation_counter
    )

}
