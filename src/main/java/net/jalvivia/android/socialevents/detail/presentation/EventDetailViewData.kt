/*
 * Holds the ready-to-display texts, flags and color resource ids for one event's detail screen, as
 * filled in by EventDetailViewDataMapper; null fields mark parts that have nothing to show.
 */
package net.jalvivia.android.socialevents.detail.presentation

import net.jalvivia.android.socialevents.unsubscribe.presentation.UnsubscribeViewData

data class EventDetailViewData(
    val title: String,
    val subtitle: String,
    val category: String?,
    val imageUrl: String,
    val displayBlueOverlay: Boolean,
    val isGrayScale: Boolean,
    val description: String,
    val date: String,
    val timeDetail: String,
    val venueTitle: String,
    val venueDescription: String?,
    val attendants: String?,
    val banner: String?,
    val price: String?,
    val regPriceReminder: String?,
    val subPriceReminder: String?,
    val cta: EventDetailButton?,
    val chipText: String?,
    val unsubscribe: UnsubscribeViewData?,
    val accentColorRes: Int,
    val accentLightColorRes: Int,
    val attendeesViewData: AttendeesViewData
)
