package net.jalvivia.android.one.profile.view.swipe.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction

/**
 * This adapter allows the swipe screen to set a custom id on its inner fragments
 * to allow for multiple fragment view page managed dynamically instead the key
 * pattern needed by ViewPagerAdapter
 */
abstract class SwipePagerAdapter(private val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Opened lazily by instantiateItem or startUpdate and shared by every instantiateItem call until
     * finishUpdate commits it and sets it back to
     * null.
     */
    private var currentTransaction: FragmentTransaction? = null

    /**
     * Only positions not above getCount() get a transaction of their own here, committed at once and
     * kept apart from currentTransaction.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
        if (position <= count) {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(item as Fragment)
            transaction.commitNowAllowingStateLoss()
        }
    }


    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        // Reset after the commit so the next instantiateItem or startUpdate opens a new transaction instead of reusing a finished
        // one.
        currentTransaction?.commitNowAllowingStateLoss()
        currentTransaction = null
    }


    @SuppressLint("CommitTransaction")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Opened only if none is pending, so several instantiateItem calls before finishUpdate all go into one transaction.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }

        // Do we already have this fragment?
        val tag = SWIPE_PAGER_ID_TAG + getItemId(position)
        // The tag is SWIPE_PAGER_ID_ plus getItemId(position): if it returns 7, the tag is
        // "SWIPE_PAGER_ID_7", so positions with equal ids share a tag.
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            currentTransaction?.remove(fragment)
        }
        // A new fragment is created every time, even when one with this tag was found; both
        // changes go into the same pending transaction.
        val newFragment = getItem(position)
        currentTransaction?.add(container.id, newFragment, tag)
        return newFragment
    }

    @SuppressLint("CommitTransaction")
    override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
    }

    companion object {
        private const val SWIPE_PAGER_ID_TAG = "SWIPE_PAGER_ID_"

    }
}
