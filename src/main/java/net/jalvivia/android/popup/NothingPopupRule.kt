package net.jalvivia.android.popup

import androidx.fragment.app.FragmentManager

/**
 * Eligible only when the tag is "nothing"; shows no popup.
 * */
class NothingPopupRule(private val tag: String?): PopupRule {
    /**
     * In the main provider the tag is the link's layer. Because this rule is eligible yet shows
     * nothing, it suppresses every rule after it.
     */
    override fun isEligible(): Boolean = tag == "nothing"

    override fun show(fragmentManager: FragmentManager) {
        // do nothing
    }
}
