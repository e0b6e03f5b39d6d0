/*
 * Builds the live and promotion fragments with constructor-injected dependencies, for a
 * FragmentManager that uses this as its fragment factory. The manager passes a class name to
 * instantiate, which loads the class and matches it against eight fragment types. Each match goes
 * to a private builder, and any other class falls back to the default reflective no-argument
 * construction. Every builder gives the fragment the tracker plus a lambda that creates its
 * view-model factory. That factory, and any module it wraps, is built only when the lambda is
 * called, and a new one is built on each call.
 */
package net.jalvivia.android.live

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Clock
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.discover.live.rooms.LiveRoomsFragment
import net.jalvivia.android.discover.live.rooms.LiveRoomsModule
import net.jalvivia.android.discover.live.rooms.LiveRoomsViewModelFactory
import net.jalvivia.android.discover.live.video.rooms.LiveVideoRoomsFragment
import net.jalvivia.android.discover.live.video.rooms.RoomsViewModelFactory
import net.jalvivia.android.discover.promotions.large.LargePromotionFragment
import net.jalvivia.android.discover.promotions.large.LargePromotionViewModelFactory
import net.jalvivia.android.discover.promotions.medium.MediumPromotionFragment
import net.jalvivia.android.discover.promotions.medium.MediumPromotionViewModelFactory
import net.jalvivia.android.discover.promotions.medium.custom.coaching.CoachingViewModelFactory
import net.jalvivia.android.discover.promotions.medium.custom.coaching.LiveCoachingFragment
import net.jalvivia.android.discover.promotions.medium.custom.lara.LaraFragment
import net.jalvivia.android.discover.promotions.medium.custom.lara.LaraViewModelFactory
import net.jalvivia.android.discover.promotions.medium.custom.quiz.CustomPromotionViewModelFactory
import net.jalvivia.android.discover.promotions.medium.custom.quiz.QuizFragment
import net.jalvivia.android.discover.promotions.small.PromotionFragment
import net.jalvivia.android.discover.promotions.small.PromotionViewModelFactory
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Holds the shared dependencies for every fragment built here. The same instances go to each
 * fragment and view-model factory, so one Clock or service serves the whole set.
 */
internal class LiveFragmentFactory(
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val executorFactory: ExecutorFactory,
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val promotionService: PromotionService,
    private val liveRoomsService: LiveRoomsService,
    private val clock: Clock,
) : FragmentFactory() {

    /**
     * Matching compares Class objects for equality, so only these exact classes are injected. A
     * subclass of one of them reaches super.instantiate and then needs a no-argument constructor.
     * The FragmentManager calls this both for new fragments and when it recreates them from saved
     * state, so both paths get the same dependencies.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass resolves the name through the given class loader. It throws
        // Fragment.InstantiationException when the class cannot be found or is not a Fragment.
        return when (loadFragmentClass(classLoader, className)) {
            MediumPromotionFragment::class.java -> createMediumPromotionFragment()
            LiveRoomsFragment::class.java -> createLiveRoomsFragment()
            LiveVideoRoomsFragment::class.java -> createLiveVideoRoomsFragment()
            PromotionFragment::class.java -> createPromotionFragment()
            LargePromotionFragment::class.java -> createLargePromotionFragment()
            QuizFragment::class.java -> createQuizFragment()
            LaraFragment::class.java -> createLaraFragment()
            LiveCoachingFragment::class.java -> createLiveCoachingFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * The coaching, Lara, large, medium, small and quiz promotion builders share one pattern: each
     * view-model factory receives the promotion service, clock, executor factory and remote
     * config.
     */
    private fun createLiveCoachingFragment(): LiveCoachingFragment {
        return LiveCoachingFragment(
            appTracker = appTracker,
            viewModelFactory = {
                CoachingViewModelFactory(
                    service = promotionService,
                    clock = clock,
                    executorFactory = executorFactory,
                    remoteConfig = remoteConfig
                )
            }
        )
    }

    private fun createLaraFragment(): LaraFragment {
        return LaraFragment(
            appTracker = appTracker,
            viewModelFactory = {
                LaraViewModelFactory(
                    service = promotionService,
                    clock = clock,
                    executorFactory = executorFactory,
                    remoteConfig = remoteConfig
                )
            }
        )
    }

    private fun createLargePromotionFragment(): LargePromotionFragment {
        return LargePromotionFragment(
            appTracker = appTracker,
            viewModelFactory = {
                LargePromotionViewModelFactory(
                    service = promotionService,
                    clock = clock,
                    executorFactory = executorFactory,
                    remoteConfig = remoteConfig
                )
            }
        )
    }

    /**
     * Unlike the promotion builders, this one also gives the fragment the remote config and
     * router. Its view-model factory wraps a LiveRoomsModule built from the rooms service and
     * resources inside the lambda, so each call creates a new module.
     */
    private fun createLiveRoomsFragment(): LiveRoomsFragment {
        return LiveRoomsFragment(
            appTracker = appTracker,
            remoteConfig = remoteConfig,
            router = router,
            viewModelFactory = {
                LiveRoomsViewModelFactory(
                    liveRoomsModule = LiveRoomsModule(
                        liveRoomsService = liveRoomsService,
                        resources = resources
                    ),
                    executorFactory = executorFactory
                )
            }
        )
    }

    /**
     * RoomsViewModelFactory takes its four arguments by position: account gateway, remote config,
     * resources, executor factory.
     */
    private fun createLiveVideoRoomsFragment(): LiveVideoRoomsFragment {
        return LiveVideoRoomsFragment(
            appTracker = appTracker,
            viewModelFactory = {
                RoomsViewModelFactory(
                    accountGateway,
                    remoteConfig,
                    resources,
                    executorFactory
                )
            },
        )
    }

    private fun createMediumPromotionFragment(): MediumPromotionFragment {
        return MediumPromotionFragment(
            appTracker = appTracker,
            viewModelFactory = {
                MediumPromotionViewModelFactory(
                    service = promotionService,
                    clock = clock,
                    executorFactory = executorFactory,
                    remoteConfig = remoteConfig
                )
            }
        )
    }

    private fun createPromotionFragment(): PromotionFragment {
        return PromotionFragment(
            appTracker = appTracker,
            viewModelFactory = {
                PromotionViewModelFactory(
                    service = promotionService,
                    clock = clock,
                    executorFactory = executorFactory,
                    remoteConfig = remoteConfig
                )
            }
        )
    }

    /**
     * The quiz fragment's view model comes from CustomPromotionViewModelFactory, with the same
     * four dependencies as the other promotion fragments.
     */
    private fun createQuizFragment(): QuizFragment {
        return QuizFragment(
            appTracker = appTracker,
            viewModelFactory = {
                CustomPromotionViewModelFactory(
                    service = promotionService,
                    clock = clock,
                    executorFactory = executorFactory,
                    remoteConfig = remoteConfig
                )
            }
        )
    }
}
