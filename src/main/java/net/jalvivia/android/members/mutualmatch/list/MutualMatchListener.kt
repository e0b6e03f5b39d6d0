package net.jalvivia.android.members.mutualmatch.list

import androidx.fragment.app.FragmentActivity

/**
 * Told when two members match; its presenter shows the match to the viewer.
 */
interface MutualMatchListener {

    fun notifyMatch(firstMemberId: String, secondMemberId: String)

    interface Presenter {
        fun showMatch(fragment: FragmentActivity, memberId: String)
    }
}
