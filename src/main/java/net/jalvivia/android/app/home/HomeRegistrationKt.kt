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

    register(ProfileFullMemberFragment::class.java) {
        // The view model factory is passed as a function object that holds injection, resources
        // and context, so its services are resolved each time it is invoked.
        ProfileFullMemberFragment(
            tracker = injection.get<AppTracker>(),
            router = injection.get<AppRouter>(),
            abTastyRepository = injection.get<RemoteConfig>(),
            accountGateway = injection.createAccountGatewayFromInjector(),
            membersService = injection.get<ServiceFactory>().get<MembersService>(),
            blockStore = injection.get<BlockStore>(),
            executorFactory = injection.get<ExecutorFactory>(),
            clock = injection.get(),
            interactionsStore = injection.get<InteractionsStore>(),
            profileFullViewModelFactory = ProfileFullMemberFactory(injection, resources, context)
        )
    }

    register(ProfileFullUserFragment::class.java) {
        ProfileFullUserFragment(
            tracker = injection.get<AppTracker>(),
            router = injection.get<AppRouter>(),
            abTastyRepository = injection.get<RemoteConfig>(),
            executorFactory = injection.get<ExecutorFactory>(),
            viewModelFactory = ProfileFullUserFactory(injection, resources, context)
        )
    }

    register(ProfileGalleryFragment::class.java) {
        // The fragment and its view model factory share the same members service
        val membersService = injection.get<ServiceFactory>().get<MembersService>()
        // Each bare injection.get() takes its type from the constructor parameter in that
        // position, so reordering the constructor's parameters changes what is fetched.
        ProfileGalleryFragment(
            injection.get<RemoteConfig>(),
            injection.createAccountGatewayFromInjector(),
            injection.get<ExecutorFactory>(),
            membersService,
            injection.get(),
            injection.get(),
            injection.get(),
            injection.get(),
            injection.get(),
            ViewModelFactory(
                membersService = membersService,
                executorFactory = injection.get(),
                badgeViewModel = createBadgeViewModel(injection, resources, false)
            )
        )
    }

    register(ComposeProfileGalleryFragment::class.java) {
        // Unlike ProfileGalleryFragment, the fragment and its ViewModelFactory each ask the
        // service factory for a MembersService. They share one instance only if ServiceFactory
        // returns the same one.
        ComposeProfileGalleryFragment(
            remoteConfig = injection.get<RemoteConfig>(),
            accountGateway = injection.createAccountGatewayFromInjector(),
            executorFactory = injection.get<ExecutorFactory>(),
            membersService = injection.get<ServiceFactory>().get<MembersService>(),
            router = injection.get(),
            appTracker = injection.get(),
            blockStore = injection.get(),
            clock = injection.get(),
            store = injection.get(),
            viewModelFactory = ViewModelFactory(
                membersService = injection.get<ServiceFactory>().get<MembersService>(),
                executorFactory = injection.get(),
                badgeViewModel = createBadgeViewModel(injection, resources, false)
            )
        )
    }
}
