/*
 * Adds builders for four profile screens to a HomeRouter: the full member profile, the full user
 * profile, and the classic and Compose galleries. HomeRouter invokes a builder each time it is
 * asked for that fragment, so no injection lookup happens at registration. Every fragment gets its
 * own lookups when it is created. The two full profile screens get a ProfileFullMemberFactory or
 * ProfileFullUserFactory built from injection, resources and context. The two galleries instead
 * get a ViewModelFactory built right away from a members service, an executor factory and a badge
 * view model created with false.
 */
package net.jalvivia.android.app.home

import android.content.Context
import android.content.res.Resources
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.ComposeProfileGalleryFragment
import net.jalvivia.android.app.screen.activities.profile.ProfileGalleryFragment
import net.jalvivia.android.app.ViewModelFactory
import net.jalvivia.android.executor.ExecutorFactory
import java.time.Clock
import net.jalvivia.android.gentlemanbadge.createBadgeViewModel
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.profile.full.view.ProfileFullMemberFragment
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.user.profile.view.ProfileFullUserFragment
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.injection.api.Provider

/**
 * Registers one builder per profile screen on this router; each builder resolves its own
 * dependencies from injection inside its lambda.
 */
fun HomeRouter.registerRoutes(injection: Provider, resources: Resources, context: Context) {

    // The remote config is passed as abTastyRepository, and the same happens for the user screen
    // below.
    register(ProfileFullMemberFragment::class.java) {
        // The view model factory is passed as a function object that holds injection, resources
        // and context, so its services are resolved each time it is invoked.
        ProfileFullMemberFragment(
            tracker = injection.get(AppTracker::class.java),
            router = injection.get(AppRouter::class.java),
            abTastyRepository = injection.get(RemoteConfig::class.java),
            accountGateway = injection.createAccountGatewayFromInjector(),
            membersService = injection.get(ServiceFactory::class.java).get(MembersService::class.java),
            blockStore = injection.get(BlockStore::class.java),
            executorFactory = injection.get(ExecutorFactory::class.java),
            clock = injection.get(Clock::class.java),
            interactionsStore = injection.get(InteractionsStore::class.java),
            profileFullViewModelFactory = ProfileFullMemberFactory(injection, resources, context)
        )
    }

    // The current user's full profile takes only the tracker, router, remote config and executor
    // factory. It gets no account gateway, members service, block store, clock or interactions
    // store.
    register(ProfileFullUserFragment::class.java) {
        ProfileFullUserFragment(
            tracker = injection.get(AppTracker::class.java),
            router = injection.get(AppRouter::class.java),
            abTastyRepository = injection.get(RemoteConfig::class.java),
            executorFactory = injection.get(ExecutorFactory::class.java),
            viewModelFactory = ProfileFullUserFactory(injection, resources, context)
        )
    }

    register(ProfileGalleryFragment::class.java) {
        // The fragment and its view model factory share the same members service
        val membersService = injection.get(ServiceFactory::class.java).get(MembersService::class.java)
        // The arguments here are positional, so their order must match the ProfileGalleryFragment
        // constructor: remote config, account gateway, executor factory, members service, router,
        // tracker, block store, clock, interactions store, then the view model factory.
        ProfileGalleryFragment(
            injection.get(RemoteConfig::class.java),
            injection.createAccountGatewayFromInjector(),
            injection.get(ExecutorFactory::class.java),
            membersService,
            injection.get(AppRouter::class.java),
            injection.get(AppTracker::class.java),
            injection.get(BlockStore::class.java),
            injection.get(Clock::class.java),
            injection.get(InteractionsStore::class.java),
            ViewModelFactory(
                membersService = membersService,
                executorFactory = injection.get(ExecutorFactory::class.java),
                gentlemanBadgeModule = injection.createBadgeViewModel(resources, false)
            )
        )
    }

    // Named arguments keep this call independent of parameter order. The badge view model is
    // created with the same false flag as the classic gallery above.
    register(ComposeProfileGalleryFragment::class.java) {
        // Unlike ProfileGalleryFragment, the fragment and its ViewModelFactory each ask the
        // service factory for a MembersService. They share one instance only if ServiceFactory
        // returns the same one.
        ComposeProfileGalleryFragment(
            remoteConfig = injection.get(RemoteConfig::class.java),
            accountGateway = injection.createAccountGatewayFromInjector(),
            executorFactory = injection.get(ExecutorFactory::class.java),
            membersService = injection.get(ServiceFactory::class.java).get(MembersService::class.java),
            router = injection.get(AppRouter::class.java),
            appTracker = injection.get(AppTracker::class.java),
            blockStore = injection.get(BlockStore::class.java),
            clock = injection.get(Clock::class.java),
            store = injection.get(InteractionsStore::class.java),
            viewModelFactory = ViewModelFactory(
                membersService = injection.get(ServiceFactory::class.java).get(MembersService::class.java),
                executorFactory = injection.get(ExecutorFactory::class.java),
                gentlemanBadgeModule = injection.createBadgeViewModel(resources, false)
            )
        )
    }
}
