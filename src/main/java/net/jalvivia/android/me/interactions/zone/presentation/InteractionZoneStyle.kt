package net.jalvivia.android.me.interactions.zone.presentation

import androidx.annotation.StyleRes

/** The theme overlay of one counter of the Me tab and the label that its display is tracked with. */
data class InteractionZoneStyle(@StyleRes val styleResId: Int, val trackingLabel: String)
