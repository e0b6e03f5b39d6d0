/*
 * Configures MultiChoiceCriteriaFragment for the sought children wish. The constructor keeps the
 * member store for getMemberStore and forwards the view model factory to the superclass unchanged.
 */
package net.jalvivia.android.profilecapture.criteria.screen

import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.member.store.MemberObservable
import net.jalvivia.android.member.store.MemberStoreObservable
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.criteria.MultiChoiceCriteriaFragment

class SeekChildrenWishScreen(
    private val memberStore: MemberStoreObservable,
    viewModelFactory: () -> ViewModelProvider.Factory
) : MultiChoiceCriteriaFragment(viewModelFactory) {

    /**
     * This step's screen key, distinct from that of every other criteria screen shown here.
     */
    override val screenName = "seek_children_wish"

    override fun getTitleRes(isMan: Boolean, isLookingForWoman: Boolean) = R.string.pc_criteria_seek_children_wish

    override fun getIconRes() = R.drawable.pc_criteria_icon

    override fun getMemberStore(): MemberObservable = memberStore
}
