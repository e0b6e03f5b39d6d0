/*
 * Shows a dialog that asks the user to fill in their vaccine status, with its text chosen from the
 * remote config namespace vaccine_config. Dependencies are pulled from DependencyRegistry in
 * onAttach, which runs before onViewCreated reads them. The view picks a description from
 * operation_type, then wires the positive button to open profile editing, and the negative and
 * close controls to a shared handler. Every tap records a tracker event and then dismisses the
 * dialog.
 */
package net.jalvivia.android.covid.vaccine.layer

import android.content.Context
import android.os.Bundle
import android.view.View
import java.time.Clock
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.covid.vaccine.VaccineStrings
import net.jalvivia.android.covid.vaccine.VaccineStyles
import net.jalvivia.android.covid.vaccine.databinding.CovidVaccineIconLayerBinding
import net.jalvivia.android.design.IconLayer
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.SearchCriterion
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class CovidVaccineLayer :
    ViewBindingDialogFragment<CovidVaccineIconLayerBinding>(CovidVaccineIconLayerBinding::inflate) {

    private lateinit var tracker: AppTracker
    private lateinit var router: AppRouter

    private lateinit var remoteConfig: RemoteConfig
    private lateinit var brandResources: BrandResources
    private lateinit var clock: Clock

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tracker = DependencyRegistry[AppTracker::class.java]
        router = DependencyRegistry[AppRouter::class.java]

        remoteConfig = DependencyRegistry[RemoteConfig::class.java]
        brandResources = DependencyRegistry[BrandResources::class.java]
        clock = DependencyRegistry[Clock::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which happens after onCreate, so the
        // theme takes effect here.
        setStyle(STYLE_NORMAL, VaccineStyles.THEME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackEvent("Vaccine", "Layer_Display")
        // The cast requires the inflated root view to be an IconLayer; any other root throws
        // ClassCastException.
        val iconLayer = view as IconLayer

        val operationType =
            remoteConfig.forNamespace("vaccine_config").getString(
                "operation_type"
            )

        // Any value other than the two known ones, including null, falls back to the no-operation
        // text.
        val description = when (operationType) {
            "in_progress" -> getInProgressDescription()
            "finished" -> getString(
                VaccineStrings.FINISHED_DESCRIPTION
            ).format(brandResources.name)
            else -> getString(
                VaccineStrings.NO_OPERATION_DESCRIPTION
            ).format(brandResources.name)
        }

        iconLayer.setDescription(description)
        iconLayer.setPositiveButtonListener {
            tracker.trackEvent("Vaccine", "Layer_CTA_Ok_Tap")
            // The search criterion is passed by its enum name as a String.
            startActivity(
                router.editProfileRoutes().editProfile(false, SearchCriterion.VACCINE_STATUS.name)
            )
            dismiss()
        }
        // Negative and close share one handler, so both record the same Nok event.
        iconLayer.setNegativeButtonListener { trackNegativeTap() }
        iconLayer.setCloseListener { trackNegativeTap() }
    }

    private fun trackNegativeTap() {
        tracker.trackEvent("Vaccine", "Layer_CTA_Nok_Tap")
        dismiss()
    }

    private fun getInProgressDescription(): String {
        return try {
            // A null time style makes this formatter render only the date, in the device locale's
            // long style.
            val formatter = DateTimeFormatterBuilder()
                .appendLocalized(FormatStyle.LONG, null)
                .toFormatter(Locale.getDefault())

            // Z parses offsets written like +0200, so an offset with a colon, a missing offset or
            // a null end_date throws and leads to the fallback text.
            val dateTimePattern = "yyyy-MM-dd'T'HH:mm:ssZ"
            val dateTimeFormatter = DateTimeFormatter.ofPattern(dateTimePattern)
            val endDate = remoteConfig.forNamespace("vaccine_config").getString("end_date")

            // Arguments fill the template in order: brand name, entity, then the end date moved to
            // the clock's zone, so the day shown follows that zone rather than the configured
            // offset.
            getString(
                VaccineStrings.IN_PROGRESS_DESCRIPTION
            ).format(
                brandResources.name,
                remoteConfig.forNamespace("vaccine_config").getString("entity")
                    ?: throw IllegalArgumentException("entity is null"),
                OffsetDateTime.parse(endDate, dateTimeFormatter)
                    .atZoneSameInstant(clock.zone)
                    .format(formatter)
            )
        } catch (e: Exception) {
            // Any failure, such as a missing entity or a malformed end date, is logged and falls
            // back to the no-operation text instead of crashing the dialog.
            Timber.e(e)
            getString(
                VaccineStrings.NO_OPERATION_DESCRIPTION
            ).format(brandResources.name)
        }
    }
}
