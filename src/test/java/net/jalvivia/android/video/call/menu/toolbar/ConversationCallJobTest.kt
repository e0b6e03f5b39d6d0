/*
 * Opens a conversation from its route in MainActivity and drives the toolbar's camera and phone
 * buttons for three kinds of call access: enabled for 1003, requested for 1002, and disabled for
 * 1002 after an interaction exclusion is stored. With enabled access, clicking through the
 * two-step safety pop-up must start a CREATE_CALL intent for result. Its audio extra is false for
 * the camera and true for the phone. The phone's intent must also open CallActivity on the
 * callee's name. For the other states, the offline pop-up's body and header are compared as one
 * string.
 */
package net.jalvivia.android.video.call.menu.toolbar

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.call.audio.AudioCallFragment
import net.jalvivia.android.call.audio.AudioIds
import net.jalvivia.android.call.call.CallActivity
import net.jalvivia.android.call.onboarding.inbox.enabled.OnboardingEnabledDialogFragment
import net.jalvivia.android.call.onboarding.inbox.offline.OnboardingOfflineFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.inbox.conversation.ConversationFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.video.call.menu.toolbar.view.VideoCallAccessState
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The call buttons of a conversation's toolbar, Alice (1001) in her conversation with Chloe (1003, online) or Bruno (1002, offline). */
@RunWith(RobolectricTestRunner::class)
class ConversationCallJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /** Alice's conversation with [aboId], opened from its link in MainActivity. */
    private fun conversation(aboId: String): Pair<MainActivity, ConversationFragment> {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // The member id fills both route arguments.
        val link = DependencyRegistry.get<AppRouter>().conversationRoutes().conversation(aboId, aboId)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // Returned once the thread fragment is attached under its tag; its toolbar may not be
        // bound yet.
        return main to awaitOnMain { main.supportFragmentManager.findFragmentByTag("inbox/thread") as ConversationFragment? }
    }

    /** The toolbar's camera once the member's call access [state] is bound to it (its tint, set with its listener). */
    private fun ConversationFragment.camera(state: VideoCallAccessState) = awaitOnMain {
        // The camera counts as ready only when visible and tinted with the colour of
        // state.cameraIcon; cameraIcon!! requires the state to carry an icon.
        view?.let { toolbar.getVideoCallLayout().findViewById<ImageView>(R.id.cameraButton) }?.takeIf {
            it.visibility == View.VISIBLE && it.imageTintList?.defaultColor == ContextCompat.getColor(requireContext(), state.cameraIcon!!)
        }
    }

    /** The toolbar's phone (the audio call), whose listener is bound with the camera's for the same [state]. */
    private fun ConversationFragment.phone(state: VideoCallAccessState) = camera(state).let { awaitOnMain {
        // After the camera check, the phone is read from the menu item's action view and accepted
        // once visible with a click listener.
        view?.let { toolbar.menu.findItem(net.jalvivia.android.R.id.remove_audio_icon)?.actionView?.findViewById<View>(net.jalvivia.android.R.id.text_audio_button) }
            ?.takeIf { it.visibility == View.VISIBLE && it.hasOnClickListeners() }
    } }

    /**
     * Body and header are joined with " / ", the form the assertions compare.
     */
    private fun ConversationFragment.popUpText() = awaitOnMain {
        (childFragmentManager.findFragmentByTag(OnboardingOfflineFragment.TAG) as OnboardingOfflineFragment?)?.takeIf { it.view != null }
            ?.getBinding()?.let { it.bodyText.text.toString() + " / " + it.headerText.text }
    }

    @Test
    fun theCameraOfAnOnlineMemberLeadsThroughTheSafetyPopUpToTheVideoCall() {
        val (main, conversation) = conversation("1003")
        conversation.camera(VideoCallAccessState.Enabled(true)).performClick()
        // The pop-up is found by the literal tag ONBOARDING_CALL_ENABLED_POPUP_TAG once attached.
        val popUp = awaitOnMain { conversation.childFragmentManager.findFragmentByTag("ONBOARDING_CALL_ENABLED_POPUP_TAG") as OnboardingEnabledDialogFragment? }
        // Two clicks on next step through the pop-up's two pages before the call is started.
        popUp.getBinding().nextButton.performClick()
        popUp.getBinding().nextButton.performClick()

        // Earlier starts for result are skipped until the one with action CREATE_CALL.
        val call = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent }
            .first { it.action == "net.jalvivia.android.CREATE_CALL" }
        // With true as the default, a missing extra also fails, so the camera must set it to false
        // explicitly.
        assertEquals(false, call.getBooleanExtra("net.jalvivia.android.intent.extra.is.audio", true))
    }

    /** The phone leads through the same safety pop-up to an audio call, which the call screen runs as one. */
    @Test
    fun thePhoneOfAnOnlineMemberLeadsThroughTheSafetyPopUpToTheAudioCall() {
        val app = RuntimeEnvironment.getApplication()
        // Camera and microphone permissions are granted up front for the call screen built below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (main, conversation) = conversation("1003")
        conversation.phone(VideoCallAccessState.Enabled(true)).performClick()
        val popUp = awaitOnMain { conversation.childFragmentManager.findFragmentByTag("ONBOARDING_CALL_ENABLED_POPUP_TAG") as OnboardingEnabledDialogFragment? }
        popUp.getBinding().nextButton.performClick()
        popUp.getBinding().nextButton.performClick()

        val call = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent }
            .first { it.action == "net.jalvivia.android.CREATE_CALL" }
        // With false as the default, only an explicit true passes.
        assertEquals(true, call.getBooleanExtra("net.jalvivia.android.intent.extra.is.audio", false))
        // The intent must resolve to CallActivity through the manifest before that activity is
        // built from it.
        assertEquals(CallActivity::class.java.name, app.packageManager.resolveActivity(call, 0)!!.activityInfo.name)
        val screen = Robolectric.buildActivity(CallActivity::class.java, call).setup().get()
        val audio = awaitOnMain { screen.supportFragmentManager.fragments.firstOrNull { it is AudioCallFragment && it.view != null } }
        // Waits until the attached audio fragment's name view shows the callee's name.
        awaitOnMain { audio.requireView().findViewById<TextView>(AudioIds.nameText).text.toString().takeIf { it == "Chloe" } }
    }

    @Test
    fun theCameraOfAnOfflineMemberShowsTheOfflinePopUp() {
        val (_, conversation) = conversation("1002")
        conversation.camera(VideoCallAccessState.Requested).performClick()
        assertEquals("Bruno is not online right now / Send him a message and call him when he is online.", conversation.popUpText())
    }

    /** Alice blocked Bruno, so the server gives no calls between them (the stand-in's "disabled" rights): her phone says he has no calls. */
    @Test
    fun thePhoneOfAMemberWithoutCallsShowsTheDisabledPopUp() {
        // The exclusion is stored on the server before the conversation opens, so the call rights
        // the conversation loads already reflect it.
        standInServices(standIn).get(InteractionExclusionsService::class.java).putInteractionExclusions("1002")
        val (_, conversation) = conversation("1002")
        // The thread's header hands the member's name to the call buttons.
        awaitOnMain { conversation.binding.headerBinding.nameText.text.toString().takeIf { it == "Bruno" } }
        conversation.phone(VideoCallAccessState.Disabled).performClick()
        assertEquals("Bruno has not activated calls yet / Keep chatting: calls open once you both have them activated.", conversation.popUpText())
    }
}
