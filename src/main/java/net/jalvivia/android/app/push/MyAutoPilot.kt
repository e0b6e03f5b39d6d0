/*
 * Configures Airship once it is ready. It registers the app's notification channels and installs
 * one composite listener built from a default, a routing and a tracking listener. It then replaces
 * the notification provider with CustomNotificationFactory so that built notifications are
 * grouped. Router, tracker and clock are passed as lambdas that call DependencyRegistry, so they
 * are looked up only when those lambdas run, not during Airship start-up.
 */
package net.jalvivia.android.app.push

import android.content.Context
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import java.time.Clock
import net.jalvivia.android.app.push.event.PushClock
import net.jalvivia.android.app.push.event.PushEventReporter
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.push.event.ChannelFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import timber.log.Timber

class MyAutoPilot : Autopilot() {

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        val application = UAirship.getApplicationContext()

        registerChannels(airship, application)

        setNotificationExtenders(airship, application)

        val customNotificationFactory = CustomNotificationFactory(
            application,
            airship.airshipConfigOptions
        )
        // Replaces Airship's default provider after channels and the listener are in place.
        airship.pushManager.setNotificationProvider(customNotificationFactory)
    }

    private fun registerChannels(airship: UAirship, application: Context) {
        val channelFactory = ChannelFactory(application.resources)
        // A channel id for which either createChannel call returns null is dropped by
        // filterNotNull instead of being registered.
        listOf(
            channelFactory.createChannel("channel_message")?.createChannel(),
            channelFactory.createChannel("channel_interaction")?.createChannel(),
            channelFactory.createChannel("channel_promotion")?.createChannel(),
            channelFactory.createChannel("channel_inapp")?.createChannel()
        )
            .filterNotNull()
            .forEach { channel ->
                airship.pushManager
                    .notificationChannelRegistry
                    .createNotificationChannel(channel)
            }
    }

    private fun setNotificationExtenders(airship: UAirship, application: Context) {
        airship
            .pushManager
            .setNotificationListener(
                CompositeNotificationListener(
                    listOf(
                        DefaultNotificationListener,
                        RoutingNotificationListener(application) {
                            DependencyRegistry.get(AppRouter::class.java)
                        },
                        TrackingNotificationListener(
                            { DependencyRegistry.get(AppTracker::class.java) },
                            {
                                // Each call of this factory lambda builds a new PushEventReporter
                                // from the registry's tracker and clock, logging through Timber.w.
                                DependencyRegistry.run {
                                    PushEventReporter(
                                        get(AppTracker::class.java),
                                        PushClock(get(Clock::class.java)),
                                        Timber::w
                                    )
                                }
                            }
                        )
                    )
                )
            )
    }

}
