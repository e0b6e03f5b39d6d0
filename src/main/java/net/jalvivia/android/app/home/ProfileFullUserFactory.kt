/*
 * Assembles a ProfileViewModelFactory from services in the injection Provider plus locally built
 * helpers. It takes the same inputs as ProfileFullMemberFactory, minus the connection-date
 * formatter, eligibility service, performance monitor and video call access.
 */
package net.jalvivia.android.app.home

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.reflist.ReferentialItemFactoryImpl
import net.jalvivia.android.common.reflist.ReferentialItemsMapper
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.gentlemanbadge.createBadgeCoordinator
import net.jalvivia.android.user.profile.ProfileViewModelFactory
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionStatusModule
import net.jalvivia.injection.api.Provider

/**
 * Resources feeds the view model factory and the badge coordinator; Context is used only for
 * ConnectionStatusModule.
 */
internal class ProfileFullUserFactory(private val injection: Provider,
                                      private val resources: Resources,
                                      private val context: Context) : () -> ViewModelProvider.Factory {

    /**
     * Each call constructs a new ProfileViewModelFactory with new ReferentialItemsMapper and
     * ConnectionStatusModule instances, and the services are fetched from the Provider again on
     * every call.
     */
    override fun invoke(): ViewModelProvider.Factory =  ProfileViewModelFactory(
        membersService = injection.get(ServiceFactory::class.java).get(MembersService::class.java),
        referentialListsService = injection.get(ServiceFactory::class.java).get(ReferentialListService::class.java),
        resources = resources,
        accountGateway = injection.createAccountGatewayFromInjector(),
        referentialListHelper = ReferentialItemsMapper(
            ReferentialItemFactoryImpl()
        ),
        gentlemanModule = injection.createBadgeCoordinator(resources),
        connectionStatusModule = ConnectionStatusModule(injection.get(ExecutorFactory::class.java), context),
        executorFactory = injection.get(ExecutorFactory::class.java)
    )
}
