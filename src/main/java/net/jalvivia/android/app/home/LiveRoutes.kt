/*
 * Maps the live and participants paths to their fragments and sets how each route is shown.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.live.LiveFragment
import net.jalvivia.android.live.audio.room.participants.AudioRoomParticipantsFragment
import net.jalvivia.remoteconfig.RemoteConfig

internal fun HostRouter.registerLiveRoutes(remoteConfig: RemoteConfig) {
    addTypedRoute("/live", LiveFragment::class, LiveRouteConfig)
    addTypedRoute("/live-room-participants", AudioRoomParticipantsFragment::class) {
        setScope(DecorationMode.OVER_APP_DECORATION)
        setTag("live-room-participants")

        // The flag is read when this block runs: true gives the participants route MainTab.LIVE as
        // its source, false gives MainTab.HOME.
        val feature = remoteConfig.forNamespace("feature-flip").getBoolean("live_touch_point")

        val fromTab = when (feature) {
            true -> MainTab.LIVE
            else -> MainTab.HOME
        }
        setSource(fromTab)
    }
}

/**
 * A singleton config for the live route: tag "live", the LIVE tab as menu and the first
 * CustomAnimations entry.
 */
private object LiveRouteConfig : (FragmentRoute<LiveFragment>) -> Unit {

    override fun invoke(route: FragmentRoute<LiveFragment>) {
        val mainTab: MainTab = MainTab.LIVE
        val animation: CustomAnimations = CustomAnimations.first
        route.applyConfiguration(DefaultRouteConfiguration(tag = "live", menu = mainTab, animations = animation))
    }
}
