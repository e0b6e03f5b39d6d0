package net.jalvivia.android.profile.criteria.edit

import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.profile.criteria.edit.presenter.CriteriaEditPresenter
import net.jalvivia.android.profile.criteria.edit.repository.CriteriaItemParser

/**
 * Saves an answer about the member as the profile item under key.
 */
class FormCriteriaEdit(
    private val store: MemberMeStore,
    private val key: String,
    private val parser: CriteriaItemParser
) : CriteriaEdit {
    override fun createPresenter() = CriteriaEditPresenter { ids -> store.putProfileItem(key, parser.parse(ids)) }
}
