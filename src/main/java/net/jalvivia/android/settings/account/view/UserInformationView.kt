/*
 * Inflates an account summary row into itself and fills its subtitle once from a styled attribute,
 * leaving the title to be set later through setUserInformation.
 */
package net.jalvivia.android.settings.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import net.jalvivia.android.settings.account.AccountAttrIds
import net.jalvivia.android.settings.account.databinding.AccountSummaryBinding

/**
 * Row showing one piece of account information; its label is read from the view's styled attributes.
 */
class UserInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is declared before init, so the binding exists when init writes the subtitle.
     * attachToRoot is true, so the inflated layout becomes a child of this view.
     */
    val binding: AccountSummaryBinding =
        AccountSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    fun setUserInformation(value: String) {
        binding.titleText.text = value
    }

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, AccountAttrIds.attrIds, 0, 0)
        binding.subtitleText.text =
            typedArray.getString(AccountAttrIds.defaultIndex)
        // recycle releases the TypedArray after use. A missing attribute gives null, which leaves
        // the subtitle empty.
        typedArray.recycle()
    }
}
