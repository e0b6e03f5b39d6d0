package net.jalvivia.android.recoverypassword

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.reg.form.accountService
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecoveryPasswordViewModelTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun recoverySucceedsForAKnownEmailAndFailsForAnUnknownOne() {
        val viewModel = RecoveryPasswordViewModel(standIn.accountService(), Dispatchers.Unconfined, Dispatchers.Unconfined)
        viewModel.recoverPassword("alice@example.test", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RecoveryPasswordState.Success, viewModel.liveData.value)
        viewModel.recoverPassword("nobody@example.test", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RecoveryPasswordState.Failure, viewModel.liveData.value)
    }
}
