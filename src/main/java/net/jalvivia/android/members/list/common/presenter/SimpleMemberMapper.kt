/*
 * Maps a core SimpleMember to a SimpleMemberViewModel by deriving its text, style, image,
 * placeholder icon and flags from status, deactivation reason and relationship fields. toViewModel
 * is the entry point, and every other member is a private helper reached through buildViewModel.
 * Most flags pass through isInteractable, so a suspended or disabled member always comes out not
 * likeable, not liked, not an active mutual match and not messageable. The per-call alternateName
 * picks the blurred image and alternate gender icons, while the constructor's useAlternateName can
 * only veto the blur.
 */
package net.jalvivia.android.members.list.common.presenter

import android.content.res.Resources
import net.jalvivia.android.members.list.common.core.DeactivationReason
import net.jalvivia.android.members.list.common.core.Gender
import net.jalvivia.android.members.list.common.core.MemberStatus
import net.jalvivia.android.members.list.common.core.SimpleMember
import net.jalvivia.android.members.list.common.ui.AccountState
import net.jalvivia.android.members.list.item.GenderIconRes
import net.jalvivia.android.members.list.item.ListItemIds
import net.jalvivia.android.members.list.item.ListItemStyleIds
import java.util.EnumSet

class SimpleMemberMapper(
        val resources: Resources,
        val dateFormatter: TimeElapsedFormatter? = null,
        val useAlternateName: Boolean = false
) : MemberViewModelMapper {

    companion object {
        /**
         * Statuses that hide a member: both block flags read false and interaction is off.
         */
        private val hiddenStatuses = EnumSet.of(MemberStatus.SUSPENDED , MemberStatus.DISABLED)
    }

    override fun toViewModel(simpleMember: SimpleMember, alternateName: Boolean): SimpleMemberViewModel =
            simpleMember.buildViewModel(alternateName)

    private fun SimpleMember.buildViewModel(alternateName: Boolean) =
            SimpleMemberViewModel(
                    id = this.aboId,
                    title = this.nickname,
                    info = getSubtitle(this),
                    infoStyle = getInfoStyle(this),
                    image = getImage(this, alternateName),
                    placeholder = getGenderIcon(this, alternateName),
                    online = this.online,
                    isLikeable = this.isLikeable(),
                    isLiked = this.isLiked(),
                    isMutualMatch = this.isActive(),
                    isBlockedByMe = this.isBlockedByMe(),
                    isBlockedByOther = this.isBlockedByOther(),
                    accountState = this.accountState(),
                    timeElapsed = this.getTimeElapsed(),
                    isMessageEnabled = this.isInteractable(),
                    isDeleted = this.isFraudulent(),
                    isSuspended = this.isClosed()
            )

    private fun SimpleMember.accountState() =
            when {
                // Checked first. DISABLED with a reason other than fraud or closed-by-user matches
                // neither branch and falls through to VALID.
                status == MemberStatus.DISABLED && deactivationReason == DeactivationReason.FRAUD_USER -> AccountState.BLOCKED
                // && binds tighter than ||, so SUSPENDED alone suffices, while DISABLED also needs
                // CLOSED_BY_USER.
                status == MemberStatus.SUSPENDED || status == MemberStatus.DISABLED && deactivationReason == DeactivationReason.CLOSED_BY_USER -> AccountState.SUSPENDED
                else -> AccountState.VALID
            }


    /**
     * Block flags are forced false for hidden statuses, so the view model never reports a block on
     * a suspended or disabled profile.
     */
    private fun SimpleMember.isBlockedByMe() = if (status in hiddenStatuses) false else isBlockedByMe

    private fun SimpleMember.isBlockedByOther() = if(status in hiddenStatuses) false else isBlockedByOther

    /**
     * Same condition as the BLOCKED branch of accountState, and exposed as isDeleted.
     */
    private fun SimpleMember.isFraudulent(): Boolean = status == MemberStatus.DISABLED
          && deactivationReason == DeactivationReason.FRAUD_USER


    /**
     * a member can be interacted with except if he is blocked (by me or by him) or suspended or deleted
     *
     * @return true if interactable
     */
    private fun SimpleMember.isInteractable(): Boolean = !isBlockedByMe()
            && !isBlockedByOther()
            && !(status in hiddenStatuses)

    /**
     * a member can be liked except if he is blocked (by me or by him) or suspended or deleted
     *
     * @return true if likeable
     */
    private fun SimpleMember.isLikeable(): Boolean = isInteractable()

    /**
     * check if the member is a mutual match that can still be interacted with
     */
    private fun SimpleMember.isActive() = isInteractable() && isMutualMatch

    /**
     * The raw like is dropped unless the member is still interactable. For example, a liked but
     * blocked member reports false.
     */
    private fun SimpleMember.isLiked() = isInteractable() && isLiked

    /**
     * Same condition as the SUSPENDED branch of accountState, and exposed as isSuspended.
     */
    private fun SimpleMember.isClosed() = status == MemberStatus.SUSPENDED
            || status == MemberStatus.DISABLED && deactivationReason == DeactivationReason.CLOSED_BY_USER


    private fun getImage(simpleMember: SimpleMember, alternateName: Boolean) =
            if (alternateName && !useAlternateName)
                /**
                 * Reached only when the call passes alternateName true and useAlternateName is
                 * false. For example, (true, true) still yields the plain image.
                 */
                simpleMember.blurredImage
            else
                simpleMember.image


    /**
     * Keyed on the raw isMutualMatch rather than isActive, so a hidden mutual match still gets the
     * mutual-match style.
     */
    private fun getInfoStyle(simpleMember: SimpleMember) =
            if (simpleMember.isMutualMatch) {
                ListItemStyleIds.mutualMatchInfoStyle
            } else {
                ListItemStyleIds.infoStyle
            }

    private fun getSubtitle(simpleMember: SimpleMember): String {
        // Exhaustive over MemberStatus, and NULL is treated like ACTIVE. An ACTIVE non-match gets
        // the ageFormat string filled with the age, then a comma, a space and cityName.
        return when (simpleMember.status) {
            MemberStatus.ACTIVE, MemberStatus.NULL -> {
                if (simpleMember.isMutualMatch) {
                    resources.getString(ListItemIds.mutualMatchInfo)
                } else {
                    resources.getString(ListItemIds.ageFormat).format(simpleMember.age) + ", " + simpleMember.cityName
                }
            }
            MemberStatus.SUSPENDED, MemberStatus.DISABLED -> {
                resources.getString(ListItemIds.profileUnavailable)
            }
        }
    }

    /**
     * Alternate icons follow only the per-call alternateName and ignore useAlternateName. Any
     * gender other than FEMALE or MALE gets 0.
     */
    private fun getGenderIcon(simpleMember: SimpleMember, alternateName: Boolean) = when {
        Gender.FEMALE == simpleMember.gender && alternateName -> GenderIconRes.femaleAlternate
        Gender.FEMALE == simpleMember.gender -> GenderIconRes.female
        Gender.MALE == simpleMember.gender && alternateName -> GenderIconRes.maleAlternate
        Gender.MALE == simpleMember.gender -> GenderIconRes.male
        else -> 0
    }

    /**
     * Null when the member has no interaction date or the mapper has no formatter.
     */
    private fun SimpleMember.getTimeElapsed(): String? =
        interactionDate?.let { interactionDate ->
            dateFormatter?.format(interactionDate)
        }
}
