package net.jalvivia.android.one.profile.view.swipe

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.onboarding.OnboardingDecider
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.event.bus.EventBus2
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.membersstore.CachedMembersStore
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.android.one.profile.view.swipe.core.SwipeMembersPresenterImpl
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeItem
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeMembersViewImpl
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeViewState
import net.jalvivia.android.one.profile.view.swipe.repository.MembersSwipeRepository
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Alice's shuffle stack: one member a day on the stand-in, then an empty stack. */
@RunWith(RobolectricTestRunner::class)
class GetOneProfileViewSwipeViewModelTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun stackHoldsTheCategoryMembersThenEnds() {
        val interactions = BusNotifyingInteractionsStore(InMemoryInteractionsStore(services.get(InteractionExclusionsService::class.java)), EventBus2())
        val store = CachedMembersStore(
            services.get(MembersService::class.java), interactions,
            ServiceBlockStore(services.get(InteractionExclusionsService::class.java), Clock.systemUTC()), Clock.systemUTC(), 20, 10
        )
        val liveData = MutableLiveData<SwipeViewState>()
        val viewModel = GetOneProfileViewSwipeViewModel(
            liveData,
            SwipeMembersPresenterImpl(
                SwipeMembersViewImpl({ liveData.postValue(it) }, context.resources),
                MembersSwipeRepository(MembersCategory.SHUFFLE, store),
                OnboardingDecider(InMemoryRemoteConfig(), OnboardingPreferences { context.getSharedPreferences("onboarding_state", Context.MODE_PRIVATE) })
            ),
            Dispatchers.Unconfined
        )

        viewModel.getMembers("1004")
        shadowOf(Looper.getMainLooper()).idle()
        val swipes = (liveData.value as SwipeViewState.Success).swipes
        assertEquals(listOf<SwipeItem>(SwipeItem.Member("1004")), swipes.members)
        assertEquals(null, swipes.onboardingViewData)

        interactions.post(net.jalvivia.android.api.xl.models.apixl.interactions.Interactions.createVisits("1004", "profileswipe"))
        store.clearCategory(MembersCategory.SHUFFLE)
        viewModel.getMembers("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SwipeViewState.EmptyState, liveData.value)
    }
}
