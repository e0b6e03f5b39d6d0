/*
 * A promo card fragment. It reads its ContactFilterPromoViewData from the arguments, fills the
 * binding's texts and images, and forwards its two button clicks to the callbacks set on it.
 * newInstance builds only the arguments Bundle, which a caller attaches to the fragment.
 */
package net.jalvivia.android.inbox.contact.filter.promo

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.inbox.contact.filter.promo.databinding.PromoItemBinding
import net.jalvivia.android.inbox.contact.filter.promo.presentation.ContactFilterPromoViewData

/** The contact-filter promo card: the declined member's avatar, the texts, an offers button and a skip button. */
class ContactFilterPromoFragment : ViewBindingFragment<PromoItemBinding>(PromoItemBinding::inflate) {

    /**
     * A plain field, so it is not restored when the system recreates the fragment; while it is
     * null, clicks do nothing.
     */
    private var callbacks: ContactFilterPromoCallbacks? = null

    fun setCallbacks(callbacks: ContactFilterPromoCallbacks?) {
        this.callbacks = callbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if there are no arguments or the view data is missing, so the arguments must come
        // from newInstance.
        val viewData = requireArguments().getParcelable<ContactFilterPromoViewData>(ARG_VIEW_DATA)
            ?: throw IllegalArgumentException("view data not provided")
        with(getBinding()) {
            title.text = viewData.title
            subtitle.text = viewData.description
            secondaryButton.text = viewData.cancelCtaLabel
            // The two blurred avatars are drawable resources, not URLs, so they are set directly.
            badge.setImageResource(viewData.firstBlurredAvatar)
            icon.setImageResource(viewData.secondBlurredAvatar)
            // Glide follows this fragment's lifecycle; the placeholder shows until the declined
            // member's avatar loads.
            Glide.with(this@ContactFilterPromoFragment).load(viewData.memberDeclinedAvatarUrl)
                .placeholder(viewData.placeholder).into(avatar)
            primaryButton.setOnClickListener { callbacks?.openPremiumOffers() }
            secondaryButton.setOnClickListener { callbacks?.onContactFilterPromoSkipped() }
        }
    }

    companion object {
        private const val ARG_VIEW_DATA = "view_data"

        /**
         * Returns only the arguments Bundle; the caller sets it on the fragment.
         */
        fun newInstance(viewData: ContactFilterPromoViewData): Bundle = bundleOf(ARG_VIEW_DATA to viewData)
    }
}
