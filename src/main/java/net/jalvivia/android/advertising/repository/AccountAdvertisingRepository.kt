/*
 * fetchPass turns the account service's subscription response into an AdvertisingPass and rethrows
 * service errors as AdvertisingException.
 */
package net.jalvivia.android.advertising.repository

import net.jalvivia.android.advertising.core.AdvertisingConfigurationRepository.AdvertisingException
import net.jalvivia.android.advertising.models.AdvertisingPass
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService

/**
 * The member's pass, read from the account's subscription: a running pass means no interstitial.
 */
internal class AccountAdvertisingRepository(private val accountService: AccountService) {

    @Throws(AdvertisingException::class)
    fun fetchPass(): AdvertisingPass {
        val pass = try {
            // A missing body, subscription or pass all give null.
            accountService.getSubscription().body?.subscription?.pass
        } catch (e: XlException) {
            throw AdvertisingException(e)
        }
        // A null pass gives an unset flag and no end date.
        return AdvertisingPass(pass != null, pass?.endDate)
    }
}
