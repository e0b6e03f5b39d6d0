/*
 * Configures ExclusiveChoiceCriteriaFragment for the relation type question. The view model
 * factory goes straight to the superclass, while the member store is kept and handed back through
 * getMemberStore.
 */
package net.jalvivia.android.profilecapture.criteria.screen

import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.member.store.MemberObservable
import net.jalvivia.android.member.store.MemberStoreObservable
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.criteria.ExclusiveChoiceCriteriaFragment

class RelationTypeScreen(
    private val memberStore: MemberStoreObservable,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ExclusiveChoiceCriteriaFragment(viewModelFactory) {

    override val screenName = "relation_type"

    /**
     * The title does not vary with the member's sex or the sex sought.
     */
    override fun getTitleRes(isMan: Boolean, isLookingForWoman: Boolean) = R.string.pc_criteria_relation_type

    override fun getIconRes() = R.drawable.pc_criteria_icon

    override fun getMemberStore(): MemberObservable = memberStore
}
