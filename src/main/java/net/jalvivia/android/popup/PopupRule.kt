/*
 * Contract for a popup: an eligibility check, then showing it.
 */
package net.jalvivia.android.popup

import androidx.fragment.app.FragmentManager

interface PopupRule {
    fun isEligible(): Boolean
    fun show(fragmentManager: FragmentManager)
}
