package net.jalvivia.android.inbox.invitations.list.legacy.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.inbox.invitations.R
import net.jalvivia.android.inbox.messages.core.Message

/**
 * One invitation as its conversation card shows it. The invitations API gives the member's id,
 * nickname and last message only, so the picture, online and premium marks keep their defaults.
 */
@Parcelize
data class ProfileViewData(
    val threadId: String,
    val aboId: String,
    val nickname: String,
    val title: String,
    val subtitle: String,
    val preview: InvitationPreview,
    val flowCareViewData: FlowCareViewData,
    val isWithoutResponse: Boolean = false,
    val photoUrl: String? = null,
    val pictureUrl: String? = null,
    val isOnline: Boolean = false,
    val isPremium: Boolean = false,
    val isMutualMatch: Boolean = false,
    val isProfileClickable: Boolean = true,
    val thumbnailRes: Int = R.drawable.invitations_profile_placeholder,
    val placeholderRes: Int = R.drawable.invitations_profile_placeholder,
) : Parcelable {
    val profileId: String get() = aboId
}

/** The message the card shows until the member's conversation is loaded. */
@Parcelize
data class InvitationPreview(val placeholder: Message) : Parcelable
