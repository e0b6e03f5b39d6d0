package net.jalvivia.android.mutualmatch

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.MessagesService
import net.jalvivia.android.executor.ExecutorFactory
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.cross.features.mutualmatch.R
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.assertApart
import net.jalvivia.android.atPhoneSize
import net.jalvivia.android.labelled
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.tap
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A favourite posted through the app's interactions store reaches MainActivity's mutual-match listener on the app's
 * event bus; when the stand-in answers that both members favourited each other, the dialog opens.
 */
@RunWith(RobolectricTestRunner::class)
class MutualMatchJobTest {

    private val standIn = ApiStandIn.start(0)
    private val tag = "MUTUAL_MATCH_DIALOG"
    private lateinit var home: ActivityController<MainActivity>
    private lateinit var host: FragmentActivity

    @Before
    fun signInAsBruno() {
        signInFromStart(standIn, "bruno@example.test", "bruno-secret")
        // MainActivity subscribes its mutual-match listener once started.
        home = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home()).setup()
        host = home.get()
    }

    @After
    fun tearDown() = standIn.close()

    private fun favourite(aboId: String) =
        assertTrue(DependencyRegistry.get<InteractionsStore>().post(Interactions.createFavorites(aboId, "SWIPE")).isSuccessful)

    private fun <T> await(what: () -> T?): T? {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun dialog() = host.supportFragmentManager.findFragmentByTag(tag) as MutualMatchMembersDialogFragment?

    @Test
    fun aFavouriteReturnedOpensTheDialogAndItsFirstMessageReachesTheMember() {
        // Chloe (1003) favourited Bruno in the seed.
        favourite("1003")
        val view = await { dialog()?.view }!!
        assertEquals("Chloe", view.findViewById<TextView>(R.id.title).text.toString())
        // The member is read again: still a match, so the message input is shown.
        await { view.findViewById<EditText>(R.id.input).takeIf { it.isShown } }!!.setText("Hello Chloe")
        view.findViewById<android.view.View>(R.id.inputSendButton).performClick()

        // A sent message closes the dialog; the stand-in's thread with Chloe then holds it.
        await { Unit.takeIf { dialog() == null } }!!
        // The top popup confirms the message over the activity.
        assertEquals("Your message was sent to Chloe",
            host.window.decorView.findViewById<TextView>(net.jalvivia.android.R.id.validation_notification_message).text.toString())
        val messages = DependencyRegistry.get<ServiceFactory>().get(MessagesService::class.java)
            .getMessages(mapOf("aboid" to "1003")).body!!.messages!!
        assertEquals("Hello Chloe", messages.last().content)
    }

    @Test
    fun aFirstMessageRefusedShowsTheErrorOverTheMainScreenAndEnablesTheInputAgain() {
        favourite("1003")
        val view = await { dialog()?.view }!!
        val input = await { view.findViewById<EditText>(R.id.input).takeIf { it.isShown } }!!
        // Meanwhile Chloe blocks Bruno (1002): the stand-in refuses his message (403 BLACKLISTED).
        val chloe = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java).login("chloe@example.test", "chloe-secret", null).body!!.accessToken
        OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl() + "/interactions/exclusions/blacklist/1002").header("Authorization", "Bearer $chloe")
            .put(ByteArray(0).toRequestBody()).build()).execute().close()
        input.setText("Chloe, coffee on Saturday?")
        tap(view.findViewById(R.id.inputSendButton))

        // The error shows over the main screen, above its bottom bar once slid in; the app keeps running with the input enabled again.
        val error = await { runCatching { labelled(host.findViewById(net.jalvivia.android.R.id.snackbarAnchor), "Something went wrong. Try again.") }.getOrNull() }!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        atPhoneSize(host.window.decorView)
        assertApart(error, host.findViewById(net.jalvivia.android.R.id.bottom_navigation_bar))
        assertFalse(host.isFinishing)
        assertTrue(input.isEnabled)
    }

    @Test
    fun aFavouriteNotReturnedOpensNoDialog() {
        // David (1004) never favourited Bruno: the read member is no match, so the listener stops there.
        favourite("1004")
        val pool = DependencyRegistry.get<ExecutorFactory>().executorService as ThreadPoolExecutor
        await { Unit.takeIf { pool.activeCount == 0 && pool.queue.isEmpty() } }!!
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog())
    }

    /** The card of [aboId] loaded on the swipe stack that the "Like you" strip opened. */
    private fun card(aboId: String) = await {
        host.supportFragmentManager.findFragmentByTag("profile-swipe/behaviour")?.childFragmentManager?.fragments
            ?.filterIsInstance<OneProfileViewMemberFragment>()
            ?.firstOrNull { it.aboId == aboId && it.view?.findViewById<ViewFlipper>(net.jalvivia.android.R.id.member_flipper)?.displayedChild == 1 }
    }!!.requireView()

    @Test
    fun aPassOnTheSwipeCardsOpensNoDialogAndTheNextLikeOpensItForTheLikedMember() {
        // Discover's "Like you" strip opens Alice (1001) on Bruno's stack, then Chloe (1003), who favourited him in the seed.
        val strip = await {
            host.supportFragmentManager.findFragmentByTag("discover")?.childFragmentManager?.findFragmentById(net.jalvivia.android.R.id.discoverContainer)
                ?.childFragmentManager?.findFragmentByTag("BEHAVIOR")?.view?.takeIf { runCatching { labelled(it, "Alice") }.isSuccess }
        }!!
        tap(strip, "Alice")
        home.newIntent(shadowOf(host).nextStartedActivity)
        // Alice liked Bruno too, but a pass is no like.
        tap(card("1001").findViewById(net.jalvivia.android.R.id.member_first_fab))
        tap(card("1003").findViewById(net.jalvivia.android.R.id.member_second_fab))

        val view = await { dialog()?.view }!!
        assertEquals("Chloe", view.findViewById<TextView>(R.id.title).text.toString())
        await { view.findViewById<EditText>(R.id.input).takeIf { it.isShown } }!!.setText("Chloe, we like each other: coffee on Saturday?")
        tap(view.findViewById<View>(R.id.inputSendButton))
        await { Unit.takeIf { dialog() == null } }!!
        assertEquals("Your message was sent to Chloe",
            host.window.decorView.findViewById<TextView>(net.jalvivia.android.R.id.validation_notification_message).text.toString())
        assertEquals("Chloe, we like each other: coffee on Saturday?", DependencyRegistry.get<ServiceFactory>().get(MessagesService::class.java)
            .getMessages(mapOf("aboid" to "1003")).body!!.messages!!.last().content)
    }
}
