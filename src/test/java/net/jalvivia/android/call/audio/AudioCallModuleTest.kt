/*
 * Checks the view model that AudioCallModule builds from members service from standInServices and
 * the Unconfined dispatcher. Loading a known member id yields a Member state with the nickname,
 * the microphone-off message and a blurred placeholder. An unknown id leaves IdleViewState
 * instead. The main looper is idled after each load so pending main-thread work runs before
 * liveData is read.
 */
package net.jalvivia.android.call.audio

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.call.audio.presentation.AudioCallViewState
import net.jalvivia.android.members.standInServices
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The audio call screen's member, as CallFragmentFactory builds its module, signed in as Alice calling Bruno (1002). */
@RunWith(RobolectricTestRunner::class)
class AudioCallModuleTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * Dispatchers.Unconfined runs the load's coroutine in the calling thread, so idling the main
     * looper is the only wait needed.
     */
    private val viewModel = AudioCallModule(
        standInServices(standIn).get(MembersService::class.java),
        RuntimeEnvironment.getApplication().resources,
        Dispatchers.Unconfined
    ).viewModel

    @After
    fun tearDown() = standIn.close()

    @Test
    fun calledMemberIsShownWithHisPlaceholdersAndUnknownMemberLeavesTheScreenIdle() {
        viewModel.loadAudioMember("1002")
        shadowOf(Looper.getMainLooper()).idle()
        val member = viewModel.liveData.value as AudioCallViewState.Member
        assertEquals("Bruno", member.audioMemberViewData.nickname)
        assertEquals("Bruno has turned his microphone off", member.micOffMessage)
        // The placeholder is chosen from the member's data; for this member it is the male blurred
        // variant.
        assertEquals(AudioDrawables.PlaceholderMaleBlurred, member.audioMemberViewData.blurredPlaceholder)

        // For an id the server does not know, the state goes back to IdleViewState and does not
        // keep the previous member.
        viewModel.loadAudioMember("9999")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioCallViewState.IdleViewState, viewModel.liveData.value)
    }
}
