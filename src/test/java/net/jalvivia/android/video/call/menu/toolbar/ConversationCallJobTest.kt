package net.jalvivia.android.video.call.menu.toolbar

import android.view.View
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.call.onboarding.inbox.enabled.OnboardingEnabledDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.inbox.conversation.ConversationFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The call button of a conversation's toolbar, Alice (1001) in her conversation with Chloe (1003, online). */
@RunWith(RobolectricTestRunner::class)
class ConversationCallJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theCameraOfAnOnlineMemberLeadsThroughTheSafetyPopUpToTheVideoCall() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val link = DependencyRegistry.get<AppRouter>().conversationRoutes().conversation("1003", "1003")
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val conversation = awaitOnMain { main.supportFragmentManager.findFragmentByTag("inbox/thread") as ConversationFragment? }

        val camera = awaitOnMain {
            conversation.view?.let { conversation.toolbar.getVideoCallLayout().findViewById<View>(R.id.cameraButton) }?.takeIf { it.visibility == View.VISIBLE }
        }
        camera.performClick()
        val popUp = awaitOnMain { conversation.childFragmentManager.findFragmentByTag("ONBOARDING_CALL_ENABLED_POPUP_TAG") as OnboardingEnabledDialogFragment? }
        popUp.getBinding().nextButton.performClick()
        popUp.getBinding().nextButton.performClick()

        val call = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent }
            .first { it.action == "net.jalvivia.android.CREATE_CALL" }
        assertEquals(false, call.getBooleanExtra("net.jalvivia.android.intent.extra.is.audio", true))
    }
}
