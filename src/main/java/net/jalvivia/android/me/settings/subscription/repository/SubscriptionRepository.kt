/*
 * Fetches the account's subscription synchronously and reduces it to a core Subscription holding
 * one pass, or to null. An XlException or an unsuccessful response is rethrown as
 * SettingsSubscriptionException, so callers handle a single failure type.
 */
package net.jalvivia.android.me.settings.subscription.repository

import java.time.Clock
import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.me.settings.subscription.core.Pass
import net.jalvivia.android.me.settings.subscription.core.SettingsSubscriptionException
import net.jalvivia.android.me.settings.subscription.core.SettingsSubscriptionRepository
import net.jalvivia.android.me.settings.subscription.core.Subscription

/** The running pass from GET /subscriptions; none when there is no pass or it has ended. */
class SubscriptionRepository(
    private val accountService: AccountService,
    private val clock: Clock
) : SettingsSubscriptionRepository {

    override fun getSubscription(): Subscription? {
        val response = try {
            accountService.getSubscription()
        } catch (e: XlException) {
            throw SettingsSubscriptionException("Network error", e)
        }
        if (!response.isSuccessful) throw SettingsSubscriptionException("Request not successful (${response.code})", response.throwable)
        val pass = response.body?.subscription?.pass ?: return null
        val start = pass.startDate ?: return null
        // A pass with no end date counts as none, and so does one ending at or before the clock's
        // current instant. isAfter is strict, so an end equal to now is dropped.
        val end = pass.endDate?.takeIf { it.isAfter(OffsetDateTime.now(clock)) } ?: return null
        return Subscription(Pass(start, end, "Pass"), emptyList())
    }
}
