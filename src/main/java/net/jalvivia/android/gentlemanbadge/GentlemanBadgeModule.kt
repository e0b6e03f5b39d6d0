/*
 * Wiring helpers on Provider that build badge objects. Both service properties fetch
 * ServiceFactory on each access and ask it for the service type. The two factories combine those
 * services with an account gateway from the injector and the given Resources. createBadgeViewModel
 * picks EDIT mode when miniSite is true and DISPLAY otherwise.
 */
package net.jalvivia.android.gentlemanbadge

import android.content.res.Resources
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.gentlemanbadge.badge.BadgeCoordinator
import net.jalvivia.android.gentlemanbadge.badge.BadgeDisplayViewModel
import net.jalvivia.android.gentlemanbadge.badge.BadgeMode
import net.jalvivia.injection.api.Provider

/**
 * Resolved anew on every read, so the instance is not cached here.
 */
internal val Provider.membersService: MembersService
    get() = get(ServiceFactory::class.java).get(MembersService::class.java)

internal val Provider.gentlemanService: BadgeGentlemenService
    get() = get(ServiceFactory::class.java).get(BadgeGentlemenService::class.java)

internal fun Provider.createBadgeCoordinator(resources: Resources) = BadgeCoordinator(
    accountGateway = createAccountGatewayFromInjector(),
    membersService = membersService,
    badgeGentlemenService = gentlemanService,
    resources = resources
)

internal fun Provider.createBadgeViewModel(resources: Resources,
    miniSite: Boolean) = BadgeDisplayViewModel(
        accountGateway = createAccountGatewayFromInjector(),
        mode = if (miniSite) BadgeMode.EDIT else BadgeMode.DISPLAY,
        membersService = membersService,
        gentlemanService = gentlemanService,
        resources = resources)
