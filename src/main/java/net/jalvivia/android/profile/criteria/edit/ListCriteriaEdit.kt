package net.jalvivia.android.profile.criteria.edit

import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.profile.criteria.edit.presenter.CriteriaEditPresenter
import net.jalvivia.android.profile.criteria.edit.repository.CriteriaItemParser

/**
 * Saves what the member looks for as the additional profile item under key.
 */
class ListCriteriaEdit(
    private val store: MemberMeStore,
    private val key: String,
    private val parser: CriteriaItemParser
) : CriteriaEdit {
    override fun createPresenter() = CriteriaEditPresenter { ids -> store.putAdditionalProfileItem(key, parser.parse(ids)) }
}
