/*
 * Animates changes to a TextView's text by scaling it in, out or in a short bounce, and sets the
 * selected state of a paired ImageView to match. Every animation comes from createScaleAnimator.
 * setTextWithAnimation compares the old text with the new one and picks an animation. It attaches
 * a listener that applies the text and selection at the right moment, then keeps the set in
 * runningAnimator so the next call can cancel it first.
 */
package net.jalvivia.android.me

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

class ImageTextAnimator(private val imageView: ImageView, private val textView: TextView) {

    /**
     * Holds the set started by the last setTextWithAnimation call, or null when that call applied
     * the text directly.
     */
    private var runningAnimator: AnimatorSet? = null

    /**
     * Both axes share the same keyframes and duration. For example, 0, 1.2, 1 grows from nothing,
     * overshoots by 20% and settles at full size. The decelerating interpolator applies to the
     * whole set, and the view is made visible as soon as the set starts.
     */
    fun createScaleAnimator(duration: Long, vararg values: Float): AnimatorSet =
        AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    textView.visibility = View.VISIBLE
                }
            })
            play(
                ObjectAnimator.ofFloat(textView, "scaleX", *values)
                    .also { it.duration = duration }
            ).with(
                ObjectAnimator.ofFloat(textView, "scaleY", *values)
                    .also { it.duration = duration }
            )
            interpolator = DecelerateInterpolator()
        }

    fun createShowAnimator(): AnimatorSet =
        createScaleAnimator(800L, 0f, 1.2f, 1f)

    fun createHideAnimator(): AnimatorSet =
        createScaleAnimator(800L, 1f, 1.2f, 0f)

    fun createPulseAnimator(): AnimatorSet =
        createScaleAnimator(400L, 1f, 1.2f, 1f)

    fun setTextWithAnimation(value: CharSequence?) {
        var animatorSet: AnimatorSet? = null
        // Animate only when the text appears, disappears or changes
        if (!textView.text.isNullOrEmpty() || value != null) {
            // Show case: the old text is empty, so the new text and the selected state are applied
            // at the start, while the view is still at scale 0.
            if (textView.text.isNullOrEmpty() && value != null) {
                animatorSet = createShowAnimator()
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {
                        textView.text = value
                        imageView.isSelected = true
                    }
                })
            } else if (!textView.text.isNullOrEmpty() && value == null) {
                // Hide case: the old text stays on screen while it shrinks to 0 and is cleared
                // only at the end. Cancelling an Animator reports onAnimationCancel before
                // onAnimationEnd, so the cancelled flag keeps an interrupted hide from wiping text
                // that a later call has already set.
                animatorSet = createHideAnimator()
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    var cancelled = false
                    override fun onAnimationEnd(animation: Animator) {
                        if (cancelled) return
                        textView.text = value
                        imageView.isSelected = false
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }
                })
            } else if (textView.text != value) {
                // Pulse case: the old text and the new value differ and neither case above
                // applies, so the new text is swapped in at the start of a 400 ms bounce from 1 to
                // 1.2 and back to 1.
                animatorSet = createPulseAnimator()
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {
                        textView.text = value
                        imageView.isSelected = !value.isNullOrEmpty()
                    }
                })
            }
        }
        // Cancel the previous set before replacing it, so a running hide cannot clear the text
        // this call sets.
        runningAnimator?.cancel()
        runningAnimator = animatorSet
        // A null set means the text is unchanged or goes from empty to null, so the state is
        // applied at once.
        if (animatorSet == null) {
            textView.text = value
            imageView.isSelected = !value.isNullOrEmpty()
        } else {
            with(textView) {
                clearAnimation()
                animatorSet.start()
            }
        }
    }

}
