package net.jalvivia.android.inbox.invitations.decline.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The invitation the decline guide is about. */
@Parcelize
data class DeclineViewData(
    val threadId: String,
    val aboId: String,
    val nickname: String,
    val photoUrl: String?
) : Parcelable
