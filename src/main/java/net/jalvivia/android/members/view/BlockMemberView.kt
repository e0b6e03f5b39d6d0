/*
 * Builds its content in code: a centred message stacked above an unblock button. The owner sets
 * the aboId and the listener, and then one of the show methods picks the gendered text and decides
 * whether the button is visible.
 */
package net.jalvivia.android.members.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import net.jalvivia.android.R

/**
 * The block notice of a profile: who blocked whom, and the unblock button when the viewer did.
 */
class BlockMemberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onUnblock(aboId: String)
    }

    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private val unblockButton = Button(context).apply { setText(R.string.block_member_unblock) }
    private var aboId: String? = null
    private var listener: Listener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(message)
        addView(unblockButton)
        // A click with no aboId or no listener does nothing. The id is read at click time, so a
        // later setAboId applies to later clicks.
        unblockButton.setOnClickListener { aboId?.let { listener?.onUnblock(it) } }
    }

    fun setBlockMemberListener(listener: Listener) {
        this.listener = listener
    }

    fun setAboId(aboId: String) {
        this.aboId = aboId
    }

    fun showBlockedByMe(nickname: String, isMale: Boolean) {
        // The nickname fills the string's format argument, and isMale picks between the male and
        // female variants.
        message.text = resources.getString(
            if (isMale) R.string.block_member_blocked_by_me_male else R.string.block_member_blocked_by_me_female, nickname
        )
        unblockButton.isVisible = true
    }

    fun showHasBlockedMe(nickname: String, isMale: Boolean) {
        message.text = resources.getString(
            if (isMale) R.string.block_member_has_blocked_me_male else R.string.block_member_has_blocked_me_female, nickname
        )
        unblockButton.isVisible = false
    }
}
