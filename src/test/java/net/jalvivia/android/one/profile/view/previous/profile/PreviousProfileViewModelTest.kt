/*
 * Covers two view models from the swipe factory over ApiStandIn services. PreviousProfileViewModel
 * decides from the signed-in account whether the undo control is hidden.
 * PreviousProfilePaymentViewModel loads the previous member's avatar and placeholder for the pay
 * card and posts Error for an unknown id. Both idle the main looper before liveData is read.
 */
package net.jalvivia.android.one.profile.view.previous.profile

import android.os.Looper
import net.jalvivia.android.R
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentViewModel
import net.jalvivia.android.one.profile.view.previous.profile.payment.presentation.PreviousProfilePaymentState
import net.jalvivia.android.one.profile.view.previous.profile.presentation.PreviousProfileState
import net.jalvivia.android.one.profile.view.swipe.swipeViewModelFactory
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Undoing the last rating needs the change_last_rating right; without it the pay card shows the previous member. */
@RunWith(RobolectricTestRunner::class)
class PreviousProfileViewModelTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /**
     * Builds fresh services signed in with the given account on each call, so the two accounts
     * don't share a view model.
     */
    private fun undoState(email: String, password: String): PreviousProfileState? {
        val viewModel = swipeViewModelFactory(standInServices(standIn, email, password)).create(PreviousProfileViewModel::class.java)
        viewModel.load()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.liveData.value
    }

    @Test
    fun undoIsShownOnlyWithTheRight() {
        // The account without change_last_rating gets isHidden true, and the one holding it gets
        // false.
        assertEquals(PreviousProfileState.Result(isHidden = true), undoState("alice@example.test", "alice-secret"))
        assertEquals(PreviousProfileState.Result(isHidden = false), undoState("bruno@example.test", "bruno-secret"))
    }

    @Test
    fun payCardShowsThePreviousMembersMainPicture() {
        val viewModel = swipeViewModelFactory(standInServices(standIn)).create(PreviousProfilePaymentViewModel::class.java)

        viewModel.load("1002")
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.liveData.value as PreviousProfilePaymentState.Success
        // The message argument prints the actual URL if the check fails; the avatar must sit under
        // the base URL's /media/ path.
        assertTrue(state.previousProfileAvatar!!, state.previousProfileAvatar!!.startsWith(standIn.baseUrl() + "/media/"))
        // The placeholder drawable expected for member 1002's card.
        assertEquals(R.drawable.placeholder_female, state.placeHolder)

        // The same view model loads again, and the unknown id replaces Success with Error.
        viewModel.load("9999")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PreviousProfilePaymentState.Error, viewModel.liveData.value)
    }
}
