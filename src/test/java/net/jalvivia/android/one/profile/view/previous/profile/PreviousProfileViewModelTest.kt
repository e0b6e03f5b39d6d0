package net.jalvivia.android.one.profile.view.previous.profile

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.event.bus.EventBus2
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.membersstore.CachedMembersStore
import net.jalvivia.android.one.profile.view.previous.profile.core.PreviousProfileInteractorImpl
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentViewModel
import net.jalvivia.android.one.profile.view.previous.profile.payment.core.PreviousProfilePaymentInteractor2
import net.jalvivia.android.one.profile.view.previous.profile.payment.presentation.PreviousProfilePaymentState
import net.jalvivia.android.one.profile.view.previous.profile.payment.presentation.PreviousProfilePaymentViewPresenter
import net.jalvivia.android.one.profile.view.previous.profile.payment.repository.PreviousProfilePaymentMembersRepository
import net.jalvivia.android.one.profile.view.previous.profile.presentation.PreviousProfileState
import net.jalvivia.android.one.profile.view.previous.profile.presentation.PreviousProfileViewPresenter
import net.jalvivia.android.one.profile.view.previous.profile.repository.PreviousProfileApiRightsRepository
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
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    private fun undoState(email: String, password: String): PreviousProfileState? {
        val services = standInServices(standIn, email, password)
        val interactions = BusNotifyingInteractionsStore(InMemoryInteractionsStore(services.get(InteractionExclusionsService::class.java)), EventBus2())
        val liveData = MutableLiveData<PreviousProfileState>()
        PreviousProfileViewModel(
            Dispatchers.Unconfined, liveData,
            PreviousProfileInteractorImpl(PreviousProfileApiRightsRepository(services.get(RightsService::class.java)), PreviousProfileViewPresenter { liveData.postValue(it) }),
            interactions
        ).load()
        shadowOf(Looper.getMainLooper()).idle()
        return liveData.value
    }

    @Test
    fun undoIsShownOnlyWithTheRight() {
        assertEquals(PreviousProfileState.Result(isHidden = true), undoState("alice@example.test", "alice-secret"))
        assertEquals(PreviousProfileState.Result(isHidden = false), undoState("bruno@example.test", "bruno-secret"))
    }

    @Test
    fun payCardShowsThePreviousMembersMainPicture() {
        val services = standInServices(standIn)
        val interactions = BusNotifyingInteractionsStore(InMemoryInteractionsStore(services.get(InteractionExclusionsService::class.java)), EventBus2())
        val store = CachedMembersStore(
            services.get(MembersService::class.java), interactions,
            ServiceBlockStore(services.get(InteractionExclusionsService::class.java), Clock.systemUTC()), Clock.systemUTC(), 20, 10
        )
        val liveData = MutableLiveData<PreviousProfilePaymentState>()
        val viewModel = PreviousProfilePaymentViewModel(
            Dispatchers.Unconfined, liveData,
            PreviousProfilePaymentInteractor2(
                PreviousProfilePaymentMembersRepository(store, AccountGatewayImpl(services.get(AccountService::class.java))),
                PreviousProfilePaymentViewPresenter({ liveData.postValue(it) }, context.resources)
            )
        )

        viewModel.load("1002")
        shadowOf(Looper.getMainLooper()).idle()

        val state = liveData.value as PreviousProfilePaymentState.Success
        assertTrue(state.previousProfileAvatar!!, state.previousProfileAvatar!!.startsWith(standIn.baseUrl() + "/media/"))
        assertEquals(net.jalvivia.android.R.drawable.placeholder_female, state.placeHolder)

        viewModel.load("9999")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PreviousProfilePaymentState.Error, liveData.value)
    }
}
