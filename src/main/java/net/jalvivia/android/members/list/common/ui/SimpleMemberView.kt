/*
 * Binds a member view model onto a recycled row: a title with an online icon, an optional elapsed
 * time, a styled info line, a Glide image, and a row of interaction buttons rebuilt on each bind.
 * Child views are looked up once at construction. Each bind overwrites every field and click
 * handler, so nothing carries over from the previous member. Clicks go to memberListener, read at
 * tap time, and carry the member's id and account state.
 */
package net.jalvivia.android.members.list.common.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel
import net.jalvivia.android.members.list.item.GenderIconRes
import net.jalvivia.android.members.list.item.R

class SimpleMemberView(
    private val view: View,
    private val requestManager: RequestManager
) {

    /**
     * Nullable so rows can exist before a listener is attached; while it is null, clicks do
     * nothing.
     */
    var memberListener: MemberListener? = null

    private val imageView = view.findViewById<ImageView>(R.id.simpleMemberImageView)
    private val titleView = view.findViewById<TextView>(R.id.simpleMemberTitle)
    private val infoView = view.findViewById<TextView>(R.id.simpleMemberInfo)
    private val timeElapsedView = view.findViewById<TextView>(R.id.simpleMemberTimeElapsed)
    private val unblockButton = view.findViewById<TextView>(R.id.simpleMemberUnblockButton)
    private val interactionsLayout: LinearLayout =
        view.findViewById(R.id.simpleMemberInteractions)

    fun bind(member: SimpleMemberViewModel) {
        // Tapping the whole row reports onLikeClick, not onMemberClick.
        view.setOnClickListener { memberListener?.onLikeClick(member.toMemberAction()) }
        titleView.text = member.title
        // Puts the gender icon at the end of the title only for online members; resource 0 clears
        // any drawable left from a previous bind.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, member.getIconRes(), 0)
        // Both branches set visibility because the view is recycled; a null elapsed time must hide
        // a view that a previous member made visible.
        if (member.timeElapsed == null) {
            timeElapsedView.visibility = View.GONE
        } else {
            timeElapsedView.visibility = View.VISIBLE
            timeElapsedView.text = member.timeElapsed
        }
        infoView.text = member.info
        TextViewCompat.setTextAppearance(infoView, member.infoStyle)
        // The placeholder shows if the load fails.
        requestManager
            .load(member.image)
            .apply(RequestOptions().error(member.placeholder))
            .into(imageView)
        bindInteractions(member)
    }

    private fun SimpleMemberViewModel.getIconRes(): Int = if (online) GenderIconRes.icon else 0

    private fun bindInteractions(member: SimpleMemberViewModel) {
        // Cleared first because recycled rows keep the views added by the previous bind; without
        // this, buttons would pile up.
        interactionsLayout.removeAllViews()
        unblockButton.setOnClickListener { memberListener?.onUnblockClick(member.toMemberAction()) }
        unblockButton.visibility = if (member.isBlockedByMe) View.VISIBLE else View.GONE
        val inflater = LayoutInflater.from(interactionsLayout.context)
        // At most one of the mutual match icon or the hide button is shown, and mutual match wins
        // when both flags are set.
        when {
            member.isMutualMatch -> (inflater.inflate(
                R.layout.member_mutual_match,
                interactionsLayout,
                false
            ) as ImageButton).also {
                // Selected and disabled, so it shows a fixed state and cannot be tapped.
                it.isSelected = true
                it.isEnabled = false
                interactionsLayout.addView(it)
            }
            member.isLiked || member.isLikeable -> (inflater.inflate(
                R.layout.member_hide_button,
                interactionsLayout,
                false
            ) as ImageButton).also {
                // Example: isLiked false and isLikeable true give an enabled button that reports
                // onHideClick, while isLiked true gives a selected, disabled button.
                it.isSelected = member.isLiked
                it.isEnabled = !member.isLiked
                if (member.isLikeable) {
                    it.setOnClickListener { memberListener?.onHideClick(member.toMemberAction()) }
                }
                interactionsLayout.addView(it)
            }
        }

        if (member.isMessageEnabled) {
            (inflater.inflate(R.layout.member_report_button, interactionsLayout, false) as ImageButton).also {
                it.setOnClickListener { memberListener?.onReportClick(member.toMemberAction()) }
                interactionsLayout.addView(it)
            }
        }
        if (member.isDeleted) {
            (inflater.inflate(R.layout.member_deleted_icon, interactionsLayout, false) as ImageView).also {
                interactionsLayout.addView(it)
            }
        }
        if (member.isSuspended) {
            (inflater.inflate(R.layout.member_suspended_icon, interactionsLayout, false) as ImageView).also {
                interactionsLayout.addView(it)
            }
        }
    }

    private fun SimpleMemberViewModel.toMemberAction() =
        MemberEvent(id, accountState)
}
