package net.jalvivia.android.profile.essay.put

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.member.store.MemberStoreImpl
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.profile.essay.put.presentation.EssayState
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Alice (1001) edits her "about me" text. */
@RunWith(RobolectricTestRunner::class)
class PutAnnounceComponentTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    private val membersService = services.get(MembersService::class.java)
    private val accountService = services.get(AccountService::class.java)
    /**
     * The component's config holds pc_mandatory switched on in the feature-flip namespace.
     */
    private val config = InMemoryRemoteConfig().apply { save("feature-flip", mapOf("pc_mandatory" to true)) }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun announceIsCleanedSavedAndCompletesTheProfileCapture() {
        val viewModel = PutAnnounceComponent(MemberStoreImpl(membersService), accountService, config, Dispatchers.Unconfined).viewModel

        // Example: the text "  Long walks \n\n and   jazz " is saved as "Long walks and jazz",
        // with the ends trimmed and each run of spaces and newlines collapsed to one space.
        viewModel.put("  Long walks \n\n and   jazz ")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(EssayState.Saved, viewModel.liveData.value)
        assertEquals("Long walks and jazz", membersService.getMembers().body!!.member.announce!!.text)
        assertEquals(true, accountService.getUserInfoAccount().body!!.userInfoAccount.profile_capture_completed)
    }

    @Test
    fun aFailedSaveGivesTheErrorState() {
        val viewModel = PutAnnounceComponent(MemberStoreImpl(membersService), accountService, config, Dispatchers.Unconfined).viewModel
        standIn.close()

        viewModel.put("Jazz")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(EssayState.Error, viewModel.liveData.value)
    }
}
