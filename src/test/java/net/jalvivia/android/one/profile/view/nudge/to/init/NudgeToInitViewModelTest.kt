/*
 * Creates NudgeToInitViewModel from the swipe view-model factory over ApiStandIn services, loads
 * member 1002 and checks the Rights state it posts: header, subtitle, receiver id and tracking
 * label.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init

import android.os.Looper
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewState
import net.jalvivia.android.one.profile.view.swipe.swipeViewModelFactory
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After Alice likes Bruno, the layer invites her to write first. */
@RunWith(RobolectricTestRunner::class)
class NudgeToInitViewModelTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun likedMemberCanBeWrittenTo() {
        val viewModel = swipeViewModelFactory(standInServices(standIn)).create(NudgeToInitViewModel::class.java)

        viewModel.load("1002")
        // Idling runs the work posted to the main looper, so liveData holds the result before it
        // is read; the cast fails unless the state is Rights.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.liveData.value as NudgeToInitViewState.Rights
        assertEquals("You liked Bruno", state.header)
        assertEquals("Send Bruno a message, he will be notified.", state.subTitle)
        assertEquals("1002", state.receiverAboId)
        assertEquals("Nudge_Init_Send_Message_WM", state.actionTracking)
    }
}
