/*
 * Shows a vaccine breaker on the Me screen, gated by a remote feature flag. onViewCreated checks
 * the flag, puts the breaker in loading mode, subscribes to the view model's live data and then
 * asks it to check the vaccine status. Each new state lands in onVaccineStateChanged. A loaded
 * state whose vaccinated() is false fills in the breaker, with text chosen from remote config. Any
 * other loaded state, or an empty state, hides it. The OK button logs a tracking event and opens
 * profile editing on the vaccine criterion.
 */
package net.jalvivia.android.me.covid.vaccine

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.covid.vaccine.CovidVaccineState
import net.jalvivia.android.covid.vaccine.CovidVaccineViewModel
import net.jalvivia.android.me.covid.vaccine.databinding.VaccineBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.SearchCriterion
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class MeCovidVaccineFragment(
    private val remoteConfig: RemoteConfig,
    private val clock: Clock,
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val brandResources: BrandResources,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<VaccineBinding>(VaccineBinding::inflate) {

    /**
     * Resolved lazily with the injected factory, so it is first created in onViewCreated when live
     * data is observed.
     */
    private val viewModel by viewModels<CovidVaccineViewModel>(
        factoryProducer = viewModelFactory
    )

    private fun onOkClick(view: View) {
        appTracker.trackEvent("Vaccine", "Breaker_CTA_Ok_Tap")
        // Opens profile editing with the VACCINE_STATUS criterion name, after the tap event has
        // been tracked.
        startActivity(router.editProfileRoutes().editProfile(false,
            SearchCriterion.VACCINE_STATUS.name)
        )
    }

    private fun showBreakerContent() {
        appTracker.trackEvent("Vaccine", "Breaker_Display")
        // Ends the loading mode set in onViewCreated before the text and button are filled in.
        getBinding().breakerView.setLoading(false)

        // The subtitle depends on operation_type: "in_progress" adds an end date, "finished" uses
        // its own text, and any other value falls back to the no-operation text, each formatted
        // with the brand name.
        getBinding().breakerView.description.setText(
            when (remoteConfig.forNamespace("vaccine_config").getString("operation_type")) {
                "in_progress" -> getInProgressSubtitle()
                "finished" -> getString(R.string.covid_vaccine_me_subtitle_with_operation_finished).format(brandResources.name)
                else -> getString(R.string.covid_vaccine_me_subtitle_no_operation).format(brandResources.name)
            }
        )

        getBinding().breakerView.button.setOnClickListener { onOkClick(it) }
    }

    private fun hideView() {
        getBinding().breakerView.isVisible = false
    }

    private fun showVaccineState(state: CovidVaccineState.Loaded) {
        // Only a non-vaccinated loaded state shows the breaker.
        if (!state.vaccinated()) {
            showBreakerContent()
        } else {
            hideView()
        }
    }

    private fun onVaccineStateChanged(state: CovidVaccineState) {
        // States other than Loaded and Empty are ignored, which leaves the breaker in loading
        // mode.
        when(state) {
            is CovidVaccineState.Loaded -> showVaccineState(state)
            is CovidVaccineState.Empty -> hideView()
            else -> {}
        }
    }

    /**
     * Any failure here, such as an unparsable end_date, falls back to the no-operation subtitle,
     * so the breaker still gets text.
     */
    private fun getInProgressSubtitle(): String {
        return try {
            // Long localized date style with no time part, in the device's default locale.
            val formatter: DateTimeFormatter = DateTimeFormatterBuilder()
            .appendLocalized(FormatStyle.LONG, null)
            .toFormatter(Locale.getDefault())
            // end_date must match yyyy-MM-dd'T'HH:mm:ssZ, with a numeric offset such as +0100.
            val offsetDateTime = OffsetDateTime.parse(remoteConfig.forNamespace("vaccine_config").getString("end_date"), DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
            // The instant is moved into the clock's zone before formatting, so the shown day
            // follows that zone: 23:00 at +0000 becomes the next day in a +0100 zone.
            getString(R.string.covid_vaccine_me_subtitle_with_operation_in_progress).format(brandResources.name, offsetDateTime.atZoneSameInstant(clock.zone).format(formatter))
        } catch (exception: Exception) {
            // The error is logged and not rethrown.
            Timber.e(exception)
            getString(R.string.covid_vaccine_me_subtitle_no_operation).format(brandResources.name)
        }
    }

    /**
     * Because the flag is compared with true, a false or null flag both hide the breaker.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the feature is disabled, we hide the view
        if (remoteConfig.forNamespace("feature-flip").getBoolean("covid_vaccine") == true) {
            getBinding().breakerView.isVisible = true
            getBinding().breakerView.setLoading(true)
            // The observer is registered before the check is requested, so the resulting state
            // reaches onVaccineStateChanged. Binding it to viewLifecycleOwner stops delivery once
            // the view is destroyed.
            viewModel.liveData.observe(viewLifecycleOwner, ::onVaccineStateChanged)
            viewModel.isVaccineStatusFilledIn()
        } else {
            hideView()
        }
    }

}
