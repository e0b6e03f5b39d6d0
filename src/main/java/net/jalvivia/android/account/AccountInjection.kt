/*
 * Extension functions on Provider that assemble account-related objects from injected
 * dependencies. Each public builder takes an ExecutorFactory from the Provider. Services come from
 * the ServiceFactory through two private helpers. A new top-level object is constructed on every
 * call.
 */
package net.jalvivia.android.account

import android.content.Context
import net.jalvivia.android.account.userinfo.edit.UserInfoEditor
import net.jalvivia.android.account.userinfo.get.GetUserInfoModule
import net.jalvivia.android.account.validation.AccountValidation
import net.jalvivia.android.account.validation.repository.AccountValidationRepository
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.GeoService
import net.jalvivia.android.api.xl.utils.ResourceErrorFormatter
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.injection.api.Provider

private fun Provider.getAccountServices(): AccountService =
    get(ServiceFactory::class.java).get(AccountService::class.java)

/**
 * The Context is used only to build the ResourceErrorFormatter. A new AccountValidationRepository
 * is created for each call.
 */
fun Provider.createAccountValidation(context: Context): AccountValidation =
    AccountValidation(
        executorFactory = get(ExecutorFactory::class.java),
        accountValidationRepository = AccountValidationRepository(
            accountService = getAccountServices(),
            resourceErrorFormatter = ResourceErrorFormatter(context.resources, context.packageName)
        )
    )

fun Provider.createUserInfoEditor(): UserInfoEditor =
    UserInfoEditor(
        executorFactory = get(ExecutorFactory::class.java),
        accountService = getAccountServices(),
        userInfoService = getUserInfoServices()
    )

/**
 * Returns the GeoService from the ServiceFactory. UserInfoEditor receives it as userInfoService,
 * and GetUserInfoModule receives it as geoService.
 */
private fun Provider.getUserInfoServices(): GeoService =
    get(ServiceFactory::class.java).get(GeoService::class.java)

fun Provider.createUserInfoGetter(): GetUserInfoModule =
    GetUserInfoModule(
        executorFactory = get(ExecutorFactory::class.java),
        accountService = getAccountServices(),
        geoService = getUserInfoServices()
    )
