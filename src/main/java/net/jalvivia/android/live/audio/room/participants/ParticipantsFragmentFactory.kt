/*
 * Supplies the participant list fragments of the audio-room pager with their dependencies. Only
 * ParticipantsListFragment is built here; every other class falls back to default reflective
 * construction.
 */
package net.jalvivia.android.live.audio.room.participants

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.threads.presentation.MonthDateFormatter
import net.jalvivia.android.live.audio.room.participants.view.ParticipantsListFragment
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.SingleInteractionFactory
import net.jalvivia.android.members.list.common.presenter.InteractionDateFormatter
import net.jalvivia.android.members.unblock.core.UnblockInteractor
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class ParticipantsFragmentFactory(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val liveRoomsService: LiveRoomsService,
    private val unblockInteractor: UnblockInteractor,
    private val singleInteractionFactory: SingleInteractionFactory,
    private val executorFactory: ExecutorFactory,
    private val clock: Clock,
    private val resources: Resources,
    private val interactionStore: InteractionsStore,
) : FragmentFactory() {

    /**
     * Only the exact ParticipantsListFragment class is matched. The FragmentManager also routes
     * fragments restored from saved state through here.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (loadFragmentClass(classLoader, className)) {
            ParticipantsListFragment::class.java -> createParticipantsFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * The lambda builds a new ParticipantsRepository and view-model factory each time it is
     * called. The repository formats interaction dates through InteractionDateFormatter over
     * MonthDateFormatter, which receives the same clock and resources as the repository.
     */
    private fun createParticipantsFragment(): Fragment {
        // The router, tracker, unblock interactor and single-interaction factory go to the
        // fragment itself. The rooms service, interaction store, clock and resources reach it only
        // through the repository behind its view-model factory.
        return ParticipantsListFragment(
            router = router,
            appTracker = appTracker,
            unblockInteractor = unblockInteractor,
            singleInteractionFactory = singleInteractionFactory,
            viewModelFactory = {
                val adapterRepository = ParticipantsRepository(
                    liveRoomsService = liveRoomsService,
                    dateFormatter = InteractionDateFormatter(
                        MonthDateFormatter(
                            clock = clock,
                            resources = resources
                        )
                    ),
                    interactionStore = interactionStore,
                    clock = clock,
                    resources = resources
                )

                ParticipantsViewModelFactory(
                    adapterRepository = adapterRepository,
                    executorFactory = executorFactory
                )
            }
        )
    }
}
