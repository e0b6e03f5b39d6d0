package net.jalvivia.android.me.interactions.zone.presentation

import androidx.annotation.RawRes

/** An option bought on its own (boost, incognito) that is running: its label and its animation. */
data class NrcPaymentState(val text: String, @RawRes val animation: Int)
