/*
 * Parcelable carrier for a special offer's type and display texts, so it can travel in a Bundle.
 * withOfferText defaults to true.
 */
package net.jalvivia.android.specialoffers.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialOfferData(
    val type: String,
    val title: String,
    val offer: String,
    val withOfferText: Boolean = true,
    val legalText: String
) : Parcelable
