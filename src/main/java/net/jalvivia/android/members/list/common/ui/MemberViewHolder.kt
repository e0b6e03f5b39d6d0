/*
 * Wraps a member row in a RecyclerView holder and creates its SimpleMemberView once, so child view
 * lookups happen per holder rather than per bind.
 */
package net.jalvivia.android.members.list.common.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager

class MemberViewHolder(
    view: View,
    requestManager: RequestManager
) : RecyclerView.ViewHolder(view) {

    private val simpleMemberView = SimpleMemberView(view, requestManager)

    val memberView get() = simpleMemberView
}
