/*
 * Shows a special offer from its fragment arguments in a dialog, and when the offer is accepted,
 * opens the offer's purchase page and closes itself. Dependencies come from DependencyRegistry in
 * onAttach, which runs before onCreate uses the tracker. SpecialOfferViewBinder fills the views
 * and calls onOfferSelected with the offer's type code. That code goes to the router together with
 * today's formatted date and a fixed tracking action.
 */
package net.jalvivia.android.specialoffers.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import java.time.Clock
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import net.jalvivia.android.common.activity.activityIntent
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.specialoffers.SpecialOffersStringIds
import net.jalvivia.android.specialoffers.databinding.SpecialOffersBinding
import net.jalvivia.android.specialoffers.model.SpecialOfferData
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.trackDeepLink
import timber.log.Timber

class SpecialOfferDialog : ViewBindingDialogFragment<SpecialOffersBinding>(SpecialOffersBinding::inflate), SpecialOfferViewBinder.OfferClickListener {

    private lateinit var router: AppRouter
    private lateinit var tracker: AppTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyRegistry.apply {
            router = get(AppRouter::class.java)
            tracker = get(AppTracker::class.java)
            get(Clock::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, SpecialOffersStringIds.title)
        // Reports the host activity's launch intent as a deep link under the "so" label each time
        // the dialog is created, including when it is re-created.
        tracker.trackDeepLink(requireActivity().activityIntent, "so")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SpecialOfferViewBinder(view.context, getBinding()).bind(this, getSpecialOffer())

        getBinding().closeButton.setOnClickListener { dismiss() }
    }

    // region Interface
    override fun onOfferSelected(specialOfferCode: String) {

        tracker.trackEvent("Layer", "Click", "SO")

        // Today's date in the default zone, formatted as day-month-year; any formatting error is
        // logged and the route receives null instead.
        val expirationDate = try {
            val currentDate = LocalDate.now()
            currentDate.format(DateTimeFormatter.ofPattern(EXPIRATION_DATE_PATTERN))
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e)
            null
        }

        // Navigation is skipped when the fragment is no longer attached to an activity, but
        // dismiss below still runs.
        activity?.let {
            startActivityForResult(
                router.productRoutes().specialOfferPage(specialOfferCode, expirationDate, SpecialOfferTrackingAction),
                REQUEST_CODE_SPECIAL_OFFER_PAYMENT
            )
        }
        dismiss()
    }
    // endregion

    // region Inner methods
    private fun getSpecialOffer(): SpecialOfferData {
        // Throws NullPointerException when the dialog was built without newInstance, because then
        // there are no arguments or no offer in them.
        return arguments?.getParcelable(ARG_SPECIAL_OFFER)!!
    }
    // endregion

    companion object {

        private const val ARG_SPECIAL_OFFER = "SPECIAL_OFFER"
        private const val EXPIRATION_DATE_PATTERN = "dd-MM-yyyy"
        private const val LOG_TAG = "SpecialOffers"
        private const val SpecialOfferTrackingAction = "1060"
        private const val REQUEST_CODE_SPECIAL_OFFER_PAYMENT = 9094

        /**
         * The only shown way to supply the offer that getSpecialOffer requires.
         */
        fun newInstance(specialOfferData: SpecialOfferData) = SpecialOfferDialog().apply {
            arguments = bundleOf(ARG_SPECIAL_OFFER to specialOfferData)
        }
    }
}
