/*
 * Saves opt-ins through AccountService. Both a failure reported in the response's throwable and a
 * thrown XlException come out as SettingsAlertsError.
 */
package net.jalvivia.android.common.optins

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService

class AccountOptinRepository(private val accountService: AccountService) : OptinRepository {
    override fun saveOptins(optin: OptinSettings) {
        try {
            accountService.putOptins(toJsonOptins(optin)).throwable?.let {
                throw SettingsAlertsError(it)
            }
        } catch (error: XlException) {
            throw SettingsAlertsError(error)
        }
    }
}
