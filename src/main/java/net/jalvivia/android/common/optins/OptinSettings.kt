package net.jalvivia.android.common.optins

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The account's marketing opt-ins; a null setting is left unchanged by the server.
 */
@Parcelize
data class OptinSettings(
    var favorites: Boolean? = null,
    var matches: Boolean? = null,
    var selections: Boolean? = null,
    var likes: Boolean? = null,
    var messages: Boolean? = null,
    var newsletter: Boolean? = null,
    var promotions: Boolean? = null,
    var sms: Boolean? = null,
    var partnerOffers: Boolean? = null,
    var events: Boolean? = null,
    var visits: Boolean? = null,
    var surveys: Boolean? = null,
    var tips: Boolean? = null,
    var reminders: Boolean? = null,
    var email: Boolean? = null,
    var push: Boolean? = null,
) : Parcelable
