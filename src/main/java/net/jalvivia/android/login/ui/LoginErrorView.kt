/*
 * Slide-in error banner: bindViewModel fills the title from the error type, picks the button
 * behaviour and animates the view up from one view-height below its place. A retryable error's
 * button slides it back down before hiding it and reporting onDismissed; a non-retryable one hides
 * it at once and reports onActionClicked. The listener must be bound before the button is tapped.
 */
package net.jalvivia.android.login.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.jalvivia.android.login.databinding.LoginButtonBinding

class LoginErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LoginButtonBinding =
        LoginButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * lateinit, so a button tap before bindListener throws UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    private fun animateOutAndHide(view: View) {
        // Slides down by the current height; visibility and the callback change only when the
        // animation ends, not on cancel.
        ObjectAnimator.ofFloat(this, "translationY", height.toFloat()).apply {
            duration = ANIMATION_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    visibility = View.GONE
                    listener.onDismissed()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            start()
        }
    }

    private fun dismissOnClick(view: View) {
        visibility = View.GONE
        listener.onActionClicked()
    }

    fun bindListener(listener: Listener) {
        this.listener = listener
    }

    fun bindViewModel(viewModel: LoginErrorViewModel) {
        visibility = VISIBLE

        // messageRes is a string resource id, resolved again on each bind.
        binding.titleText.text = context.getString(viewModel.errorType.messageRes)

        if (viewModel.isRetryable) {
            binding.loginButton.setOnClickListener { animateOutAndHide(it) }
        } else {
            binding.loginButton.setOnClickListener { dismissOnClick(it) }
        }

        ObjectAnimator
            .ofFloat(this, "translationY", height.toFloat(), 0f)
            .apply {
                duration = ANIMATION_DURATION
                start()
            }
    }

    override fun onDetachedFromWindow() {
        clearAnimation()
        super.onDetachedFromWindow()
    }

    interface Listener {
        fun onDismissed()

        fun onActionClicked()
    }

    companion object {
        // Animation duration for showing/hiding the error view
        private const val ANIMATION_DURATION = 200L
    }
}
