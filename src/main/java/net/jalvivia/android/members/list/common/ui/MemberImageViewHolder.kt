package net.jalvivia.android.members.list.common.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import net.jalvivia.android.members.list.R
import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel

class MemberImageViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * The placeholder shows while the image loads. The click carries no member, so every row reports
     * the same event.
     */
    fun bind(item: SimpleMemberViewModel, memberListener: MemberListener) {
        Glide
            .with(itemView.context)
            .load(item.image)
            .placeholder(item.placeholder)
            .into(itemView.findViewById<ImageView>(R.id.memberImage))
        itemView.setOnClickListener { memberListener.onMemberClick() }
    }
}
