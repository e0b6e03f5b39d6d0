/*
 * Tells ListAdapter's diffing how to match member rows: identity comes from id alone, and content
 * is compared with equals on the whole view model.
 */
package net.jalvivia.android.members.list.common.ui

import androidx.recyclerview.widget.DiffUtil
import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel

class MemberDiffCallback : DiffUtil.ItemCallback<SimpleMemberViewModel>() {

    override fun areItemsTheSame(
        oldItem: SimpleMemberViewModel,
        newItem: SimpleMemberViewModel
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: SimpleMemberViewModel,
        newItem: SimpleMemberViewModel
    ): Boolean = oldItem == newItem
}
