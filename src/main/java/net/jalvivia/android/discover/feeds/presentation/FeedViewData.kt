/*
 * Bundles a tag, a view id and a Fragment class to instantiate, plus optional MembersViewData that
 * defaults to null.
 */
package net.jalvivia.android.discover.feeds.presentation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

data class FeedViewData(
    val tag: String,
    @IdRes val id: Int,
    val fragmentClass: Class<out Fragment>,
    val members: MembersViewData? = null
)
