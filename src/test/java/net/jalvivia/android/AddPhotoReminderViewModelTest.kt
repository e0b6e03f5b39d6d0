/*
 * Signs in two seeded members against ApiStandIn, builds AddPhotoReminderViewModel on an account
 * gateway and the app's resources, loads its title and compares the resulting state, which differs
 * by the gender each member searches for.
 */
package net.jalvivia.android

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.members.standInServices
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The add-photo reminder's title speaks of the gender that the member looks for. */
@RunWith(RobolectricTestRunner::class)
class AddPhotoReminderViewModelTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    private fun title(email: String, password: String): PhotoReminderState? {
        // A new set of services is built for each sign-in, so each title comes from that member's
        // own account.
        val accountService = standInServices(standIn, email, password).get(AccountService::class.java)
        val viewModel = AddPhotoReminderViewModel(
            AccountGatewayImpl(accountService), RuntimeEnvironment.getApplication().resources,
            MutableLiveData(), Dispatchers.Unconfined, Dispatchers.Unconfined
        )
        // Both dispatchers are Unconfined, so loadTitle's work starts on this thread, and idling
        // the main looper then runs whatever was posted there before state is read.
        viewModel.loadTitle()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.state.value
    }

    @Test
    fun titleFollowsTheSearchedGender() {
        assertEquals(PhotoReminderState.Success("Men are more likely to contact members with a photo. Add yours!"), title("alice@example.test", "alice-secret"))
        assertEquals(PhotoReminderState.Success("Women are more likely to contact members with a photo. Add yours!"), title("bruno@example.test", "bruno-secret"))
    }
}
