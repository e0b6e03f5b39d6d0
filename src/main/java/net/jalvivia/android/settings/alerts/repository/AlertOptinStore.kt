/*
 * Caches the account's optin flags as one JsonOptin, reads them as a key-to-boolean map and
 * changes them one key at a time through the account service. get fills the cache from a fetch
 * when it is empty. setOptin writes the cache first, sends only the changed key, and puts that key
 * back if the request fails. Each change of the cached value, whether from a fetch, a write or a
 * restore, runs every registered observer synchronously on the calling thread.
 */
package net.jalvivia.android.settings.alerts.repository

import kotlin.properties.Delegates
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.accounts.optins.JsonOptin
import net.jalvivia.android.api.xl.models.apixl.accounts.optins.JsonOptins
import net.jalvivia.android.api.xl.services.AccountService
import timber.log.Timber

class AlertOptinStore(
    private val accountService: AccountService
) : OptinStore {

    /**
     * A new list replaces this one on each add or remove, so a notification pass walks a snapshot
     * even if an observer removes itself.
     */
    private var observers: List<() -> Unit> = listOf()

    // Observers are notified whenever the cached optin changes
    @get:JvmName("cachedOptin")
    private var optin: JsonOptin? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            observers.forEach { it.invoke() }
        }
    }

    override fun addObserver(observer: () -> Unit) {
        // Adding the same lambda twice stores it, and invokes it, twice.
        observers = observers + observer
    }

    override fun removeObserver(observer: () -> Unit) {
        // Removes only the first matching entry.
        observers = observers - observer
    }

    override fun setOptin(id: String, value: Boolean) {
        val oldOptin = getOptin()
        // copy() keeps oldOptin intact for the restore, because applyOptin mutates its argument.
        // With nothing cached, the new value starts from an empty JsonOptin that carries only this
        // key.
        val newOptin = applyOptin(oldOptin?.copy() ?: JsonOptin(), id, value)
        // The cache is updated before the request and restored if the put fails, so observers see
        // the change and, on failure, its reversal.
        saveOptin(newOptin)
        try {
            // The body holds only the changed key on a fresh JsonOptin, not the whole cached
            // state.
            val response = accountService.putOptins(JsonOptins(
                applyOptin(JsonOptin(), id, value)))
            if (!response.isSuccessful) {
                Timber.w("Cannot update optin $id: ${response.code} ${response.errors}")
                restoreOptin(oldOptin, id)
            }
        } catch (e: XlException) {
            // Failures are logged and the cached value is restored, which notifies observers.
            Timber.e(e)
            restoreOptin(oldOptin, id)
        }
    }

    /**
     * Sets only this key back to its value in oldOptin, so a change to another key made meanwhile
     * stays. With nothing cached before, the cache is cleared and the next get fetches again.
     */
    private fun restoreOptin(oldOptin: JsonOptin?, id: String) {
        // Example: the cache has mail_daily_recap true, and setOptin caches false. If the put
        // fails, the current cache is copied and mail_daily_recap is set back to true from
        // oldOptin.
        saveOptin(oldOptin?.let { applyOptin(getOptin()?.copy() ?: it.copy(), id, it.toMap()[id]) })
    }

    private fun fetchOptin(): JsonOptin? {
        return try {
            val response = accountService.getOptins()
            when {
                response.isSuccessful -> response.body?.optin
                else -> {
                    Timber.tag("Alerts").w("Cannot read optins: ${response.code} ${response.errors}")
                    null
                }
            }
        } catch (e: XlException) {
            Timber.tag("Alerts").e(e)
            null
        }
    }

    private fun getOptin(): JsonOptin? {
        return optin
    }

    private fun saveOptin(newOptin: JsonOptin?) {
        this.optin = newOptin
    }

    override fun get(): Map<String, Boolean?> {
        // A null fetch result is saved as well. This leaves the cache empty without notifying, so
        // a failed read returns an empty map and the next call fetches again.
        val value = getOptin() ?: fetchOptin().also { saveOptin(it) }
        return value?.toMap() ?: emptyMap()
    }

    /**
     * A null field becomes a null map value, not a missing key. These fourteen key strings must
     * match applyOptin and the filters in AlertSettingsRepositoryImpl.
     */
    private fun JsonOptin.toMap() = mapOf(
        "mail_new_message" to mailNewMessage,
        "mail_new_favorite" to mailNewFavorite,
        "mail_new_visit" to mailNewVisit,
        "mail_mutual_favorite" to mailMutualFavorite,
        "mail_daily_recap" to mailDailyRecap,
        "mail_personalized_search" to mailPersonalizedSearch,
        "mail_social_event" to mailSocialEvent,
        "vertical_visibility" to verticalVisibility,
        "mail_promotional_offer" to mailPromotionalOffer,
        "mail_partners_promotional_offer" to mailPartnersPromotionalOffer,
        "mail_group_promotional_offer" to mailGroupPromotionalOffer,
        "notif_mobile_new_message" to notifMobileNewMessage,
        "notif_mobile_new_favorite" to notifMobileNewFavorite,
        "notif_mobile_new_visit" to notifMobileNewVisit,
    )

    /**
     * Mutates and returns the given instance. An unknown key matches no branch and changes
     * nothing, and a null value clears that field.
     */
    private fun applyOptin(jsonOptin: JsonOptin, key: String, value: Boolean?) = jsonOptin.also {
        when (key) {
            "mail_promotional_offer" -> jsonOptin.mailPromotionalOffer = value
            "notif_mobile_new_visit" -> jsonOptin.notifMobileNewVisit = value
            "mail_mutual_favorite" -> jsonOptin.mailMutualFavorite = value
            "mail_partners_promotional_offer" -> jsonOptin.mailPartnersPromotionalOffer = value
            "vertical_visibility" -> jsonOptin.verticalVisibility = value
            "mail_social_event" -> jsonOptin.mailSocialEvent = value
            "mail_new_visit" -> jsonOptin.mailNewVisit = value
            "mail_group_promotional_offer" -> jsonOptin.mailGroupPromotionalOffer = value
            "mail_daily_recap" -> jsonOptin.mailDailyRecap = value
            "mail_personalized_search" -> jsonOptin.mailPersonalizedSearch = value
            "mail_new_message" -> jsonOptin.mailNewMessage = value
            "mail_new_favorite" -> jsonOptin.mailNewFavorite = value
            "notif_mobile_new_message" -> jsonOptin.notifMobileNewMessage = value
            "notif_mobile_new_favorite" -> jsonOptin.notifMobileNewFavorite = value
        }
    }

}
