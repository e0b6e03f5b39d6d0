/*
 * Body shape sought, as a MultiChoiceCriteriaFragment step. Its overrides return the screen key,
 * title string, shared criteria icon and the member store passed in at construction.
 */
package net.jalvivia.android.profilecapture.criteria.screen

import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.member.store.MemberObservable
import net.jalvivia.android.member.store.MemberStoreObservable
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.criteria.MultiChoiceCriteriaFragment

class SeekBodyShapeScreen(
    private val memberStore: MemberStoreObservable,
    viewModelFactory: () -> ViewModelProvider.Factory
) : MultiChoiceCriteriaFragment(viewModelFactory) {

    override val screenName = "seek_body_shape"

    /**
     * The gender flags are unused, so the title is fixed.
     */
    override fun getTitleRes(isMan: Boolean, isLookingForWoman: Boolean) = R.string.pc_criteria_seek_body_shape

    override fun getIconRes() = R.drawable.pc_criteria_icon

    override fun getMemberStore(): MemberObservable = memberStore
}
