/*
 * Inflates the error content into this ConstraintLayout through view binding and lets the caller
 * react to its action button.
 */
package net.jalvivia.android.members.list.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.members.list.databinding.MemberListItemBinding

class ErrorListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: MemberListItemBinding =
        MemberListItemBinding.inflate(LayoutInflater.from(context), this)

    fun setOnErrorButtonClickListener(onClickListener: OnClickListener) {
        // Each call replaces the button's previous listener, so only the latest one fires.
        binding.actionButton.setOnClickListener(onClickListener)
    }
}
