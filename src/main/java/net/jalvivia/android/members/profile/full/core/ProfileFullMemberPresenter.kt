/*
 * Receives a full profile load's outcome: an error, the member, or the member with eligibility
 * products that may be null.
 */
package net.jalvivia.android.members.profile.full.core

import net.jalvivia.android.common.eligibility.core.Products

interface ProfileFullMemberPresenter {
    fun showError(throwable: Throwable)
    fun presentMemberWithEligibility(member: ProfileFullMember, products: Products?)
    fun presentMember(member: ProfileFullMember)
}
