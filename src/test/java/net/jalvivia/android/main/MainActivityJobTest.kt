/*
 * Opens MainActivity through links from DependencyRegistry's AppRouter, after signing in against
 * ApiStandIn before each test, and checks what it sets up. That covers each bottom-bar tab's
 * screen, the dynamic launcher shortcuts, receiver registration with Robolectric's export-flag
 * check on, and a notification raised from a Moderation event published on the app's EventBus.
 * Views, fragments and the notification are read through awaitOnMain, so each check waits until
 * its target appears.
 */
package net.jalvivia.android.main

import android.app.Notification
import android.app.NotificationManager
import android.content.pm.ShortcutManager
import net.jalvivia.android.R
import net.jalvivia.android.awaitOnMain
import android.content.Intent
import net.jalvivia.android.bottomnavigationview.BottomNavigationFragment
import net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.event.bus.EventBus
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.websocket.api.Moderation
import net.jalvivia.android.websocket.api.ModerationDetails
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the main screen sets up besides its tabs: the launcher shortcuts and the in-app moderation notice. */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobTest {

    /**
     * JUnit builds a new test instance per test, so each test starts its own server and tearDown
     * closes it.
     */
    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signInAsAlice() {
        // Runs before every test, so each one opens MainActivity signed in as this account.
        signInFromStart(standIn, "alice@example.test", "alice-secret")
    }

    @After
    fun tearDown() = standIn.close()

    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home()).setup().get()

    @Test
    fun eachTabOfTheBarOpensItsScreenInTheMainScreen() {
        // The controller is kept so the links the tabs start can be handed back to the same
        // activity with newIntent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home()).setup()
        val main = controller.get()
        val barFragment = main.supportFragmentManager.findFragmentByTag("bottom_navigation_bar") as BottomNavigationFragment
        // The bar's view must exist and hold 6 tabs before any is tapped; the tab at index 6 only
        // appears after the flag change below.
        val bar = awaitOnMain { (barFragment.view as TextBottomNavigationBar?)?.takeIf { it.tabs.size() == 6 } }
        // singleOrNull gives null when no visible, resumed fragment, or more than one, sits in
        // main_content, so the wait in open retries until the switch settles.
        fun shown() = main.supportFragmentManager.fragments.singleOrNull { it.id == R.id.main_content && it.isResumed && !it.isHidden }

        /** Taps the tab; its link opens in the main screen (singleTask) through the route table. */
        fun open(tab: Int): String {
            bar.tabs.get(tab).container.performClick()
            val link = shadowOf(main).nextStartedActivity
            // The started link must resolve to MainActivity itself, the activity it is then
            // delivered to.
            assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            controller.newIntent(link)
            // Waits for the screen whose "__intent__" argument carries this same link, then checks
            // that the bar marks the tapped tab as selected.
            val screen = awaitOnMain { shown()?.takeIf { it.arguments?.getParcelable<Intent>("__intent__")?.data == link.data } }
            assertEquals(tab, bar.selectedTab)
            return screen.javaClass.simpleName
        }
        // Lara (tab 5), behind feature-flip/lara_search, is tapped in LaraJobTest.
        val screens = listOf(1, 2, 3, 4, 0).associateWith(::open).toMutableMap()
        // The Live tab shows while live_touch_point is on, read when the bar refreshes.
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).save("feature-flip", mapOf("live_touch_point" to true))
        // The flag is saved to the MutableRemoteConfig the registry holds, and refresh() makes the
        // bar read it again.
        barFragment.refresh()
        // Waits until a tab at index 6 exists.
        awaitOnMain { bar.tabs.get(6) }
        screens[6] = open(6)
        // Map equality ignores order; each tab must map to exactly this fragment class name.
        assertEquals(mapOf(1 to "SearchHubContainerFragment", 2 to "SocialEventsListFragment", 3 to "InboxFragment",
            4 to "MeFragment", 0 to "DiscoverFragment", 6 to "LiveFragment"), screens)
    }

    @Test
    fun theMainScreenPublishesTheFourShortcutsToItsTabs() {
        openMain()
        // Read from the system ShortcutManager after MainActivity has been set up.
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        // Each shortcut id maps to the path of its intent's link, and exactly these four ids must
        // be published.
        assertEquals(
            mapOf("shortcutMe" to "/manage", "shortcutInbox" to "/inbox/list", "shortcutSearch" to "/search", "shortcutDiscover" to "/discover"),
            shortcuts.associate { it.id to it.intent!!.data!!.path })
        // Every shortcut's intent must also resolve to MainActivity.
        shortcuts.forEach { assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(it.intent!!, 0)!!.activityInfo.name) }
    }

    /** On Android 14 an app of target 34 must say whether a receiver of its own broadcasts is exported, else registering it throws. */
    @Test
    fun theMainScreenAndItsMeTabRegisterTheirReceiversAsAndroid14Asks() {
        // With this property Robolectric checks each receiver registration for its export flag;
        // the test has no assertion and passes only when startup and the wait finish without that
        // check throwing.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().editProfileRoutes().editPhotos()).setup().get()
            awaitOnMain { main.supportFragmentManager.findFragmentByTag("manage")?.takeIf { it.isResumed } }
        } finally {
            // Cleared in finally, so later tests in the same JVM run without the check even if
            // this one fails.
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
    }

    @Test
    fun aRefusedPictureShowsTheModerationNoticeThatOpensTheProfileEditor() {
        openMain()
        // The event as the websocket publishes it on the app's bus.
        DependencyRegistry.get<EventBus>().publish(Moderation(ModerationDetails("2001", "refused", "portrait", "BLUR")))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits for the notification that the moderation handling posts under id 32.
        val notice = awaitOnMain { notifications.getNotification(32) }
        assertEquals(app.getString(R.string.photo_moderation_ko), notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(app.getString(R.string.photo_moderation_ko_action), notice.actions.single().title.toString())
        // The content intent's saved intent must point at /profile-edit.
        assertEquals("/profile-edit", shadowOf(notice.contentIntent).savedIntent.data!!.path)
    }
}
