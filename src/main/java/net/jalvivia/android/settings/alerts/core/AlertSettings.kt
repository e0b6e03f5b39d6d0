package net.jalvivia.android.settings.alerts.core

/** The member's alert opt-ins, grouped by category. */
data class AlertSettings(val groups: List<Group>)
