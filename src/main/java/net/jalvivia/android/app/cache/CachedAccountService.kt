/*
 * Decorates an AccountService with caching for the current account and subscription. A getter
 * returns the mapped cached value when there is one and otherwise calls the service. Fetch methods
 * store any non-null model found in the response. When a cached value exists but contains reports
 * false, that value is returned and a refresh is queued on the executor; refresh failures of type
 * XlException are only logged. Account writes update or clear the account cache, and account
 * creation merges supplied metas into the request. All other calls are delegated unchanged.
 */
package net.jalvivia.android.app.cache

import java.util.concurrent.Executor
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.api.xl.models.account.JsonAccountResponse
import net.jalvivia.android.api.xl.models.account.UserInfoAccountResponse
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts
import net.jalvivia.android.api.xl.models.apixl.accounts.Metas
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.subscription.JsonSubscription
import net.jalvivia.android.api.xl.models.subscription.JsonSubscriptionResponse
import net.jalvivia.android.api.xl.services.AccountService
import timber.log.Timber

private const val LOG_TAG = "CachedService"

class CachedAccountService(
    val accountService: AccountService,
    val subscriptionCache: Cache<JsonSubscription>,
    val memberMeCache: Cache<Members>,
    val accountCache: Cache<JsonAccount>,
    val metasSupplier: () -> Metas,
    val executor: Executor
) : AccountService by accountService {

    companion object {
        /**
         * Only XlException is caught, so any other exception from the fetch propagates out of the
         * executor task.
         */
        private fun silentlyRefreshMeAccount(service: CachedAccountService) {
            try {
                service.fetchMeAccount()
            } catch (xlException: XlException) {
                Timber.tag(LOG_TAG).v(xlException, "Error while silent update of invalid MeAccount cache")
            }
        }

        private fun silentlyRefreshSubscription(service: CachedAccountService) {
            try {
                service.fetchSubscription()
            } catch (xlException: XlException) {
                Timber.tag(LOG_TAG).v(xlException, "Error while silent update of invalid Subscription cache")
            }
        }
    }

    override fun getSubscription(): ApiResponse<JsonSubscriptionResponse> =
        subscriptionCache.toCachedResponseMapped(JsonSubscription::class.java, SubscriptionResponseMapper)
            ?.also {
                // A stale cached value is still served, but refreshed in the background
                if (!subscriptionCache.contains(JsonSubscription::class.java)) {
                    // The task captures this service, so the refresh writes back into the same
                    // subscriptionCache through fetchSubscription.
                    executor.execute { silentlyRefreshSubscription(this) }
                }
            } ?: fetchSubscription()

    /**
     * When the cache yields nothing, fetchMeAccount runs synchronously on the caller's thread. Its
     * response is returned as is, even one without a body.
     */
    override fun getMeAccount(): ApiResponse<JsonAccountResponse> =
        accountCache.toCachedResponseMapped(JsonAccount::class.java, MeAccountResponseMapper)
            ?.also {
                // A stale cached value is still served, but refreshed in the background
                if (!accountCache.contains(JsonAccount::class.java)) {
                    executor.execute { silentlyRefreshMeAccount(this) }
                }
            } ?: fetchMeAccount()

    /**
     * The account is cached only when the response body and its account are both non-null.
     * Otherwise the previous cached value is left untouched.
     */
    fun fetchMeAccount(): ApiResponse<JsonAccountResponse> =
        accountService.getMeAccount().apply {
            body?.account?.let { account -> accountCache.setValue(account) }
        }

    fun fetchSubscription(): ApiResponse<JsonSubscriptionResponse> =
        accountService.getSubscription().apply {
            body?.subscription?.let { subscription ->
                subscriptionCache.setValue(subscription)
            }
        }

    override fun postAccounts(accounts: Accounts): ApiResponse<Accounts> {
        // Supplied metas take precedence over the ones sent with the accounts
        val metas = metasSupplier()
        // With no metas on the request, a default Metas() becomes the base. For example, if the
        // supplier's marketingCode is null and the request has "A", "A" is sent; if the supplier
        // has "B", "B" is sent. Fields not listed below keep the request's values.
        val accountMetas = accounts.metas ?: Metas()
        return accountService.postAccounts(
            accounts.copy(
                metas = accountMetas.copy(
                    marketingCode = metas.marketingCode ?: accountMetas.marketingCode,
                    keyadeId = metas.keyadeId ?: accountMetas.keyadeId,
                    captchaResponse = metas.captchaResponse ?: accountMetas.captchaResponse,
                    registration_method = metas.registration_method ?: accountMetas.registration_method,
                    optins = metas.optins ?: accountMetas.optins,
                    app_version = metas.app_version ?: accountMetas.app_version,
                    os_version = metas.os_version ?: accountMetas.os_version,
                    privacy = metas.privacy ?: accountMetas.privacy,
                )
            )
        )
    }

    override fun putMeAccount(body: JsonAccountResponse): ApiResponse<JsonAccountResponse> =
        accountService.putMeAccount(body).apply {
            // body here is the request parameter, not the response body. The cache reflects what
            // was sent only when the call returns a response body.
            if (this.body != null) body.account?.also { account ->
                if (account.aboId != null) {
                    // An account without a member id is not stored; the cache is cleared instead.
                    accountCache.setValue(account)
                } else {
                    accountCache.clear()
                }
            }
        }

    override fun putUserInfoAccount(body: UserInfoAccountResponse): ApiResponse<UserInfoAccountResponse> =
        accountService.putUserInfoAccount(body).apply {
            // Both caches are cleared whenever the call returns, whatever its status. The next
            // getMeAccount then goes to the service.
            accountCache.clear()
            memberMeCache.clear()
        }
}
