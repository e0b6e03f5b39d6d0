/*
 * Shows a promo layer whose title and description come from arguments built by createArguments.
 * Showing the view tracks a display event and records the showing through PassPromoRule. Tapping
 * the secondary button opens the product page for a result. Returning with that request code, or
 * tapping the primary button, calls the listener's onPromoDismissed, so setListener must be called
 * before either can happen.
 */
package net.jalvivia.android.one.profile.view.pass.promo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.one.profile.view.pass.promo.databinding.PassPromoBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class PassPromoFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val passPromoRule: PassPromoRule
) : ViewBindingFragment<PassPromoBinding>(PassPromoBinding::inflate) {

    /**
     * lateinit, so a click or activity result that arrives before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: PassPromoListener

    companion object {
        const val TITLE_ARG_KEY = "title_arg_key"
        const val DESCRIPTION_ARG_KEY = "description_arg_key"

        /**
         * Tells results of the product page apart from other activity results in onActivityResult.
         */
        const val PROMPT_REQ_CODE = 18

        fun createArguments(title: String, description: String) = bundleOf(
            TITLE_ARG_KEY to title,
            DESCRIPTION_ARG_KEY to description
        )
    }

    /**
     * Read lazily from arguments on first access, so a fragment created without createArguments
     * fails with IllegalArgumentException only when the title is first shown.
     */
    private val titleProvider = lazy {
        arguments?.getString(TITLE_ARG_KEY)
            ?: throw IllegalArgumentException("PassPromoFramgnet title is missing")
    }

    val title: String by titleProvider

    private val descriptionProvider = lazy {
        arguments?.getString(DESCRIPTION_ARG_KEY)
            ?: throw IllegalArgumentException("PassPromoFramgnet description is missing")
    }

    val description: String by descriptionProvider

    fun setListener(passPromoListener: PassPromoListener) {
        listener = passPromoListener
    }

    private fun onCloseClick(view: View) {
        listener.onPromoDismissed()
    }

    private fun onPromoClick(view: View) {
        appTracker.trackEvent("promo_newdeal", "layer_tap")
        val intent: Intent = router.productRoutes().productPage("PASS", "1116")
        startActivityForResult(intent, PROMPT_REQ_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code, including cancel, counts as finishing the promo.
        if (requestCode == PROMPT_REQ_CODE) {
            listener.onPromoDismissed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appTracker.trackEvent("promo_newdeal", "layer_display")

        // Runs on every view creation, so a recreated view resets the display date again.
        passPromoRule.markPromoShown()
        getBinding().titleText.text = title
        getBinding().subtitleText.text = description
        getBinding().primaryButton.setOnClickListener { onCloseClick(it) }
        getBinding().secondaryButton.setOnClickListener { onPromoClick(it) }
    }
}
