/*
 * Implements the view port by turning a gender flag and an avatar link into localized view data,
 * then pushing one event to the injected callback per call. Both promo kinds share the title, the
 * cancel label and all three drawables; only the description string differs, and option zen is
 * sent as the ContactFilterPromo event. Errors are logged and then hidden the same way as an empty
 * result.
 */
package net.jalvivia.android.inbox.contact.filter.promo.presentation

import android.content.res.Resources
import java.time.Clock
import java.time.Instant
import net.jalvivia.android.inbox.contact.filter.promo.R
import net.jalvivia.android.inbox.contact.filter.promo.core.ContactFilterPromoView
import net.jalvivia.android.inbox.contact.filter.promo.repository.ContactFilterPromoException
import timber.log.Timber

class ContactFilterPromoPresenter(
        private val view: (ContactFilterPromoEvent) -> Unit,
        private val resources: Resources,
        private val clock: Clock
) : ContactFilterPromoView {

    override fun showOptionZenPromo(male: Boolean, avatarUrl: String?) {
        view(ContactFilterPromoEvent.ContactFilterPromo(ContactFilterPromoViewData(
                titleFor(male),
                optionZenDescriptionFor(male),
                cancelCtaLabelFor(male),
                avatarUrl,
                placeholderResFor(male),
                firstBlurredAvatarResFor(male),
                secondBlurredAvatarResFor(male),
                dateOfDisplay
        )))
    }

    override fun showNoPromo() {
        view(ContactFilterPromoEvent.Hidden)
    }

    override fun showPassPromo(male: Boolean, avatarUrl: String?) {
        view(ContactFilterPromoEvent.PassPromo(ContactFilterPromoViewData(
                titleFor(male),
                passDescriptionFor(male),
                cancelCtaLabelFor(male),
                avatarUrl,
                placeholderResFor(male),
                firstBlurredAvatarResFor(male),
                secondBlurredAvatarResFor(male),
                dateOfDisplay
        )))
    }

    override fun showError(e: ContactFilterPromoException) {
        // Logged before hiding so the failure is still recorded; the UI gets the same Hidden event
        // as showNoPromo.
        Timber.e(e)
        view(ContactFilterPromoEvent.Hidden)
    }

    /**
     * Recomputed on every read, so each view data carries the instant its event was built, not the
     * instant the presenter was created.
     */
    private val dateOfDisplay: Instant
        get() = Instant.now(clock)

    /**
     * Each helper picks the male or female resource from the flag; male=false always selects the
     * female variant, and there is no third case.
     */
    private fun titleFor(male: Boolean) = resources.getString(if (male) R.string.contact_filter_promo_title_male else R.string.contact_filter_promo_title_female)

    private fun cancelCtaLabelFor(male: Boolean) = resources.getString(if (male) R.string.contact_filter_promo_cancel_label_male else R.string.contact_filter_promo_cancel_label_female)

    private fun optionZenDescriptionFor(male: Boolean) = resources.getString(if (male) R.string.contact_filter_promo_option_zen_description_male else R.string.contact_filter_promo_option_zen_description_female)

    private fun passDescriptionFor(male: Boolean) = resources.getString(if (male) R.string.contact_filter_promo_pass_description_male else R.string.contact_filter_promo_pass_description_female)

    /**
     * Drawable ids are returned unresolved, as plain ints, so they can travel inside the
     * parcelable view data.
     */
    private fun placeholderResFor(male: Boolean) = if (male) R.drawable.contact_filter_promo_placeholder_male else R.drawable.contact_filter_promo_placeholder_female

    private fun secondBlurredAvatarResFor(male: Boolean) = if (male) R.drawable.contact_filter_promo_second_blurred_avatar_male else R.drawable.contact_filter_promo_second_blurred_avatar_female

    private fun firstBlurredAvatarResFor(male: Boolean) = if (male) R.drawable.contact_filter_promo_first_blurred_avatar_male else R.drawable.contact_filter_promo_first_blurred_avatar_female
}
