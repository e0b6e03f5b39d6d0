/*
 * Runs a block and then an unblock through the presentation layer against an ApiStandIn.
 * BlockViewModel blocks member 1002 and shows a message built from that member's nickname.
 * UnblockGateway, given the same ServiceBlockStore, then unblocks the same id. Both use
 * InlineExecutors, and the main looper is idled after each action so that anything posted to it
 * runs before the state is checked.
 */
package net.jalvivia.android.members.block

import android.os.Looper
import java.time.Clock
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.block.presentation.BlockState
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.members.unblock.presentation.UnblockState
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BlockViewModelTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun blockedMemberIsShownByNicknameThenUnblocked() {
        val services = standInServices(standIn)
        // One store is shared by both presenters, so the unblock sees the block made through the
        // view model.
        val store = ServiceBlockStore(services.get(InteractionExclusionsService::class.java), Clock.systemUTC())
        val viewModel = BlockViewModel(
            InlineExecutors, store, services.get(MembersService::class.java), services.createAccountGateway(),
            RuntimeEnvironment.getApplication().resources
        )

        viewModel.interactor.block("1002")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1002"), store.getBlockedIds())
        // The message carries the nickname the view model looked up through MembersService, not
        // the id.
        assertEquals(BlockState.MemberBlocked("Bruno is blocked."), viewModel.presentation.value)

        val unblock = UnblockGateway(InlineExecutors, store)
        unblock.interactor.unblock("1002")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(UnblockState.Unblocked, unblock.presentation.value)
        // The store no longer lists the id once the unblock has gone through.
        assertEquals(emptyList<String>(), store.getBlockedIds())
    }
}
