/*
 * One displayed section: category name as id, localized title, and rows.
 */
package net.jalvivia.android.settings.alerts.presenter

data class GroupViewData(
        val id: String,
        val title: String,
        val values: List<ValueViewData>
)
