package net.jalvivia.android.one.profile.view.swipe.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.p
import androidx.fragment.app.v

/**
 * This adapter allows the swipe screen to set a custom id on its inner fragments
 * to allow for multiple fragment view page managed dynamically instead the key
 * pattern needed by ViewPagerAdapter
 */
abstract class SwipePagerAdapter(val fragmentManager: FragmentManager) : p(fragmentManager) {

    /**
     * Opened lazily by j or t and shared by every j call until d runs n on it and sets it back to
     * null.
     */
    private var currentTransaction: v? = null

    /**
     * Only positions not above e() get a transaction of their own here, run at once with n and
     * kept apart from currentTransaction.
     */
    override fun b(container: ViewGroup, position: Int, item: Any) {
        super.b(container, position, item)
        if (position <= e()) {
            val transaction = fragmentManager.n()
            transaction.u(item as Fragment)
            transaction.n()
        }
    }


    override fun d(container: ViewGroup) {
        super.d(container)
        // Reset after n so the next j or t opens a new transaction instead of reusing a finished
        // one.
        currentTransaction?.n()
        currentTransaction = null
    }


    @SuppressLint("CommitTransaction")
    override fun j(container: ViewGroup, position: Int): Any {
        // Opened only if none is pending, so several j calls before d all go into one transaction.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.n()
        }

        // Do we already have this fragment?
        val tag = SWIPE_PAGER_ID_TAG + w(position)
        // The tag is SWIPE_PAGER_ID_ plus w(position): if w returns 7, the tag is
        // "SWIPE_PAGER_ID_7", so positions with equal w values share a tag.
        val fragment = fragmentManager.k0(tag)
        if (fragment != null) {
            currentTransaction?.u(fragment)
        }
        // A new fragment is created every time, even when one with this tag was found; both
        // changes go into the same pending transaction.
        val newFragment = v(position)
        currentTransaction?.c(container.id, newFragment, tag)
        return newFragment
    }

    @SuppressLint("CommitTransaction")
    override fun t(container: ViewGroup) {
        super.t(container)
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.n()
        }
    }

    companion object {
        private const val SWIPE_PAGER_ID_TAG = "SWIPE_PAGER_ID_"

    }
}
