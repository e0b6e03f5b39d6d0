/*
 * Registers constructors for the live fragment and the audio room participants fragment on the
 * HomeRouter, each resolving its dependencies from the injection Provider. Services such as
 * PromotionService and LiveRoomsService come from the ServiceFactory rather than from the Provider
 * itself. Each fragment also gets a viewModelFactory lambda, so view model dependencies are
 * resolved when that lambda is called, not when the fragment is built.
 */
package net.jalvivia.android.app.home

import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.live.LiveFragment
import net.jalvivia.android.live.LiveViewModelFactory
import net.jalvivia.android.live.audio.room.participants.AudioRoomParticipantsFragment
import net.jalvivia.android.live.audio.rooms.LiveAudioRoomsModule
import net.jalvivia.android.live.participants.LiveAudioRoomsViewModelFactory
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.provideInteractionSingleFactory
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

internal fun HomeRouter.registerLiveModules(injection: Provider) {

    register(LiveFragment::class.java) {

        // These lookups run each time the registered block runs, so every LiveFragment built gets
        // whatever the Provider and ServiceFactory return at that moment.
        val services = injection.get(ServiceFactory::class.java)
        val accountGateway = injection.createAccountGatewayFromInjector()
        val executorFactory = injection.get(ExecutorFactory::class.java)
        val tracker = injection.get(AppTracker::class.java)
        val remoteConfig = injection.get(RemoteConfig::class.java)
        val router = injection.get(AppRouter::class.java)
        val clock = injection.get(Clock::class.java)
        val promotionService = services.get(PromotionService::class.java)
        val liveRoomsService = services.get(LiveRoomsService::class.java)

        // The viewModelFactory lambda does not reuse the values above: it asks the Provider and
        // ServiceFactory again on every call, so whether it gets the same instances depends on how
        // they are bound.
        LiveFragment(
            accountGateway = accountGateway,
            executorFactory = executorFactory,
            appTracker = tracker,
            router = router,
            remoteConfig = remoteConfig,
            promotionService = promotionService,
            liveRoomsService = liveRoomsService,
            clock = clock,
            viewModelFactory = {
                LiveViewModelFactory(
                    clock = injection.get(Clock::class.java),
                    remoteConfig = injection.get(RemoteConfig::class.java),
                    promotionService = services.get(PromotionService::class.java),
                    liveRoomsService = services.get(LiveRoomsService::class.java),
                    executorFactory = injection.get(ExecutorFactory::class.java),
                )
            }
        )
    }

    register(AudioRoomParticipantsFragment::class.java) {

        // One LiveRoomsService instance is shared by the fragment and by the LiveAudioRoomsModule
        // built from it.
        val liveRoomsService = injection.get(ServiceFactory::class.java).get(LiveRoomsService::class.java)
        val liveAudioRoomsModule = LiveAudioRoomsModule(
            service = liveRoomsService
        )

        // A new UnblockGateway is built for each fragment, and only its interactor is handed on.
        val unblockGateway = UnblockGateway(
            executorFactory = injection.get(ExecutorFactory::class.java),
            store = injection.get(BlockStore::class.java)
        )

        // The viewModelFactory lambda captures the liveAudioRoomsModule built above, so every
        // factory it creates for this fragment shares that module, while ExecutorFactory is looked
        // up again on each call.
        AudioRoomParticipantsFragment(
            router = injection.get(AppRouter::class.java),
            liveRoomsService = liveRoomsService,
            unblockInteractor = unblockGateway.interactor,
            singleInteractionFactory = injection.provideInteractionSingleFactory(),
            executorFactory = injection.get(ExecutorFactory::class.java),
            clock = injection.get(Clock::class.java),
            appTracker = injection.get(AppTracker::class.java),
            interactionsStore = injection.get(InteractionsStore::class.java),
            viewModelFactory = {
                LiveAudioRoomsViewModelFactory(liveAudioRoomsModule, injection.get(ExecutorFactory::class.java))
            }
        )
    }
}
