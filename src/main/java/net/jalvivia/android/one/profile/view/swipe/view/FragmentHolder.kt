/*
 * Pairs a fragment with a string tag as one value.
 */
package net.jalvivia.android.one.profile.view.swipe.view

import androidx.fragment.app.Fragment

data class FragmentHolder(val fragment: Fragment, val tag: String)
