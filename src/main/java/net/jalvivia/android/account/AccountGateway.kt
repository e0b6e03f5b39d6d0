/*
 * Extension factories that build an AccountGateway as an AccountGatewayImpl over the
 * AccountService from a ServiceFactory.
 */
package net.jalvivia.android.account

import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.injection.api.Provider

fun ServiceFactory.createAccountGateway(): AccountGateway {
    return AccountGatewayImpl(
        get(AccountService::class.java)
    )
}

/**
 * Looks up the ServiceFactory from the Provider, then delegates to createAccountGateway.
 */
fun Provider.createAccountGatewayFromInjector() : AccountGateway {
    return get(ServiceFactory::class.java).createAccountGateway()
}
