/*
 * Models the upcoming-events entries as a closed set: an event card with preformatted display
 * strings and color resources, a group entry that carries only a message, and a single meetup
 * entry with no data.
 */
package net.jalvivia.android.socialevents.list.presentation

import androidx.annotation.ColorRes

sealed class UpcomingViewData {

    data class Event(
        val eventId: String,
        val title: String,
        val place: String,
        val remainingPlaces: String?,
        val isDisplayChipPartner: Boolean,
        val chip: String?,
        val price: String?,
        val priceBeforeDiscount: String?,
        val day: String,
        val month: String,
        val backgroundUrl: String,
        val isBackgroundGrayscale: Boolean,
        val cta: EventCardCta,
        @ColorRes val titleColorRes: Int,
        @ColorRes val accentColorRes: Int,
        @ColorRes val accentLightColorRes: Int
    ) : UpcomingViewData() {

        /**
         * Decides what tapping the card does: either in-app navigation, flagged as free and/or
         * online, or opening the given URL in a WebView.
         */
        sealed class EventCardCta {
            /**
             * @property isFree whether the event is free
             * @property isOnline whether the event takes place online
             */
            data class NavigationCta(
                val isFree: Boolean,
                val isOnline: Boolean
            ) : EventCardCta()

            /**
             * @property url The url to open in the WebView
             */
            data class WebViewCta(val url: String) : EventCardCta()
        }
    }

    data class Group(
        val message: String
    ) : UpcomingViewData()

    /**
     * A singleton, so every meetup entry compares equal.
     */
    object Meetup : UpcomingViewData()
}
