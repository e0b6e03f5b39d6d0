/*
 * Adds the dialog fragment under the given tag in one new transaction and commits it.
 */
package net.jalvivia.android.popup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showDialogFragment(fragmentManager: FragmentManager, tag: String?) {
    fragmentManager.beginTransaction().apply {
        add(this@showDialogFragment, tag)
    }.commit()
}
