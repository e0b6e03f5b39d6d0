/*
 * Constraint layout that inflates a layout with an action button into itself and lets callers
 * attach a retry action to that button.
 */
package net.jalvivia.android.design

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.libs.design.system.databinding.ButtonTextsBinding

class ErrorPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonTextsBinding.inflate(LayoutInflater.from(context), this)

    fun setOnRetryClickListener(retryBlock: () -> Unit) {
        // Each call replaces the previous listener, and the clicked view is ignored.
        binding.actionButton.setOnClickListener { retryBlock() }
    }
}
