package net.jalvivia.android.mutualmatch.presentation

import net.jalvivia.android.api.xl.models.enums.Gender2

/**
 * What the message input of the dialog shows: its hint, whether it is enabled, and the quota
 * notice behind its info icon (none when null).
 */
data class MutualMatchViewData(
    val gender: Gender2,
    val inputConfig: String,
    val inputState: Boolean,
    val quotasAlertMessage: String?
)
