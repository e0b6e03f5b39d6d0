/*
 * Turns domain alert settings into view state with localized text and passes it to a callback
 * given by the caller. Each group becomes a GroupViewData and each value a ValueViewData; ids and
 * checked flags are copied, and text comes from Android string resources. Some strings are
 * templates filled with the brand name. No state is kept between calls, and each call hands the
 * callback one complete state.
 */
package net.jalvivia.android.settings.alerts.presenter

import android.content.res.Resources
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.settings.alerts.AlertStringIds
import net.jalvivia.android.settings.alerts.core.AlertSettings
import net.jalvivia.android.settings.alerts.core.AlertsView
import net.jalvivia.android.settings.alerts.core.Group
import net.jalvivia.android.settings.alerts.core.Value

class AlertsPresenter(
        private val resources: Resources,
        private val brandResources: BrandResources,
        private val view: (AlertsViewState) -> Unit
) : AlertsView {

    /**
     * Settings that exist but hold no groups do not come here; they go through showAlerts and
     * yield Data with an empty list.
     */
    override fun showEmpty() {
        view(AlertsViewState.Empty)
    }

    /**
     * Builds the whole list before calling the view once, keeping the input order of groups and
     * values. The group id is the enum name, so MAIL becomes "MAIL". A value id that matches no
     * label case still keeps its id and checked flag but gets an empty content string.
     */
    override fun showAlerts(alerts: AlertSettings) {
        view(AlertsViewState.Data(alerts.groups.map { group ->
            GroupViewData(
                    id = group.by.name,
                    title = titleFor(group.by),
                    values = group.values.map { value ->
                        ValueViewData(
                                id = value.id,
                                content = labelFor(value),
                                checked = value.checked
                        )
                    }
            )
        }))
    }

    // Unknown alert ids get an empty label
    private fun labelFor(value: Value): String = when (value.id) {
        "mail_mutual_favorite" -> resources.getString(AlertStringIds.settings_emails_favorite_from_favorited)
        "mail_daily_recap" -> resources.getString(AlertStringIds.settings_emails_daily_summary)
        "mail_personalized_search" -> resources.getString(AlertStringIds.settings_emails_customized_selection)
        "vertical_visibility" -> resources.getString(AlertStringIds.settings_visibility_switch_title_text)
        "notif_mobile_new_message" -> resources.getString(AlertStringIds.settings_alerts_mail)
        "notif_mobile_new_visit" -> resources.getString(AlertStringIds.settings_alerts_view)
        "notif_mobile_new_favorite" -> resources.getString(AlertStringIds.settings_alerts_favorite)
        "mail_partners_promotional_offer" -> String.format(resources.getString(AlertStringIds.settings_offers_from_partners), brandResources.name)
        "mail_promotional_offer" -> String.format(resources.getString(AlertStringIds.settings_offers_from_brand), brandResources.name)
        "mail_group_promotional_offer" -> String.format(resources.getString(AlertStringIds.settings_offers_from_group), brandResources.name)
        "mail_social_event" -> String.format(resources.getString(AlertStringIds.settings_services_events_invitation), brandResources.name)
        "mail_new_message" -> resources.getString(AlertStringIds.settings_emails_mail)
        "mail_new_visit" -> resources.getString(AlertStringIds.settings_emails_view)
        "mail_new_favorite" -> resources.getString(AlertStringIds.settings_emails_favorite)
        else -> ""
    }


    /**
     * The when has no else branch, so it must cover all four categories; a new constant will not
     * compile until it gets a title.
     */
    private fun titleFor(category: Group.AlertCategory): String = when (category) {
        Group.AlertCategory.MAIL -> resources.getString(AlertStringIds.preferences_myAlerts_emails_title)
        Group.AlertCategory.PROMOTION -> resources.getString(AlertStringIds.preferences_myAlerts_offers_title)
        Group.AlertCategory.NOTIFICATION -> resources.getString(AlertStringIds.preferences_myAlerts_push_title)
        // Of the titles, only the services title is a template; the brand name fills its
        // placeholder.
        Group.AlertCategory.SERVICE -> String.format(resources.getString(AlertStringIds.preferences_myAlerts_services_title), brandResources.name)
    }

}
