/*
 * Checks how MemberListPresenter turns a MemberList into rows, and into the loader state shown
 * below them, using Robolectric's resources for the text. The member helper builds rows that
 * differ only in id, status, deactivation reason and mutual match. Each is aged 30, in Lyon, and
 * blocked by the viewer unless changed with copy.
 */
package net.jalvivia.android.members.list

import org.robolectric.RuntimeEnvironment
import net.jalvivia.android.members.list.common.core.DeactivationReason
import net.jalvivia.android.members.list.common.core.Gender
import net.jalvivia.android.members.list.common.core.MemberList
import net.jalvivia.android.members.list.common.core.MemberStatus
import net.jalvivia.android.members.list.common.core.SimpleMember
import net.jalvivia.android.members.list.common.presenter.MemberListLoadState
import net.jalvivia.android.members.list.common.presenter.MemberListPresenter
import net.jalvivia.android.members.list.common.ui.AccountState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberListPresenterTest {

    private val resources = RuntimeEnvironment.getApplication().resources

    /**
     * The id is folded into the nickname and image strings, so rows can be told apart: id 1 gives
     * image "img1" and blur "blur1".
     */
    private fun member(id: String, status: MemberStatus, reason: DeactivationReason = DeactivationReason.NULL, match: Boolean = false) =
        SimpleMember(id, status, reason, "Nick$id", "img$id", "blur$id", true, 30, Gender.FEMALE, "Lyon",
            isLiked = false, isMutualMatch = match, isBlockedByMe = true, isBlockedByOther = false, interactionDate = null)

    @Test
    fun rowsFollowStatusMatchAndPayment() {
        // The first flag is false and shouldUserPay is true; the test expects no loader in this
        // case.
        val list = MemberList(false, false, listOf(
            member("1", MemberStatus.ACTIVE),
            member("2", MemberStatus.DISABLED, DeactivationReason.FRAUD_USER),
            member("3", MemberStatus.ACTIVE, match = true).copy(isBlockedByMe = false)
        ), shouldUserPay = true)

        val data = MemberListPresenter(resources).toViewData(list)

        assertEquals(MemberListLoadState.NONE, data.moreContentState)
        // Destructures the first three rows, which keep the input order.
        val (blocked, fraud, match) = data.members
        assertEquals("30 years, Lyon", blocked.info)
        assertTrue(blocked.isBlockedByMe)
        // An active member blocked by the viewer cannot be messaged.
        assertFalse(blocked.isMessageEnabled)
        // The row shows the blur string, not the plain image string.
        assertEquals("blur1", blocked.image)
        assertEquals(AccountState.BLOCKED, fraud.accountState)
        assertTrue(fraud.isDeleted)
        // Reported as not blocked by me, although its input has isBlockedByMe set to true.
        assertFalse(fraud.isBlockedByMe)
        assertEquals("Profile unavailable", fraud.info)
        assertTrue(match.isMutualMatch)
        // Not blocked and a mutual match, so messaging is enabled.
        assertTrue(match.isMessageEnabled)
        assertEquals("It's a mutual match!", match.info)
    }

    @Test
    fun aCompleteListShowsNoLoaderBelowItsMembers() {
        val members = listOf(member("1", MemberStatus.ACTIVE))
        val presenter = MemberListPresenter(resources)
        // With shouldUserPay false, a true first flag gives no loader and a false one gives
        // LOADING. Together with the first test, a false flag with shouldUserPay true gives NONE.
        assertEquals(MemberListLoadState.NONE, presenter.toViewData(MemberList(true, false, members, shouldUserPay = false)).moreContentState)
        assertEquals(MemberListLoadState.LOADING, presenter.toViewData(MemberList(false, false, members, shouldUserPay = false)).moreContentState)
    }
}
