/*
 * Turns the optin store's flat key map into alert settings grouped as notification, mail, service
 * and promotion. Each group takes its keys from the same map through its own predicate. The
 * service group also depends on the member's badge level, which is read from the members service.
 */
package net.jalvivia.android.settings.alerts.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.settings.alerts.core.Group
import net.jalvivia.android.settings.alerts.core.AlertSettings
import net.jalvivia.android.settings.alerts.core.Value
import net.jalvivia.android.settings.alerts.core.AlertsRepository
import timber.log.Timber

class AlertSettingsRepositoryImpl(
    private val store: OptinStore,
    private val service: MembersService
) : AlertsRepository {

    private fun getMemberLevel(): Int {
        return try {
            val response = service.getMembers()
            // A missing body, member, badge or level counts as level 0, as does an XlException.
            // Level 0 hides vertical_visibility.
            val xlMember = response.body?.member?.badge?.level ?: 0
            xlMember
        } catch (e: XlException) {
            Timber.e(e)
            0
        }
    }

    // Vertical visibility is only offered from level 50 upwards
    private fun getVisibleKeys(): List<String> = mutableListOf<String>()
        .apply {
            // Level 50 adds vertical_visibility, while level 49 leaves only mail_social_event.
            if (getMemberLevel() >= 50) {
                add("vertical_visibility")
            }
        }
        .plus("mail_social_event")

    /**
     * Keeps the map's entry order, and a null flag is shown as false.
     */
    private fun Map<String, Boolean?>.toAlertOptions(
        keepKey: (String) -> Boolean
    ): List<Value> =
        asSequence()
            .filter { (key, _) -> keepKey(key) }
            .map { (key, value) -> Value(key, value ?: false) }
            .toList()

    override fun get(): AlertSettings? {
        val values = store.get()
        // An empty map means the store had nothing cached and could not fetch, so no settings are
        // returned.
        if (values.isEmpty()) {
            return null
        }
        // A key that matches no predicate is dropped. The service filter calls getVisibleKeys, and
        // so the members service, once for each map entry.
        return AlertSettings(
            listOf(
                Group(
                    Group.AlertCategory.NOTIFICATION,
                    values.toAlertOptions { key -> key.startsWith("notif") }
                ),
                Group(
                    Group.AlertCategory.MAIL,
                    values.toAlertOptions { key ->
                        key in listOf(
                            "mail_new_message",
                            "mail_new_favorite",
                            "mail_new_visit",
                            "mail_mutual_favorite",
                            "mail_daily_recap",
                            "mail_personalized_search"
                        )
                    }
                ),
                Group(
                    Group.AlertCategory.SERVICE,
                    values.toAlertOptions { key -> key in getVisibleKeys() }
                ),
                Group(
                    Group.AlertCategory.PROMOTION,
                    values.toAlertOptions { key -> key.endsWith("promotional_offer") }
                )
            )
        )
    }
}
