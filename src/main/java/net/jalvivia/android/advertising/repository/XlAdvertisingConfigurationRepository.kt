/*
 * Builds an AdvertisingConfiguration from one call to AdvertisingService. The pressure block of
 * the response goes through the injected configurationPlugin to become a PressureConfiguration,
 * and the final id and frequency are read from that result, while displayability and segmentation
 * come from the raw response. Any missing value, and any XlException from the service call,
 * surfaces as AdvertisingException, so callers handle one failure type.
 */
package net.jalvivia.android.advertising.repository

import net.jalvivia.android.advertising.core.AdvertisingConfigurationRepository
import net.jalvivia.android.advertising.core.AdvertisingConfigurationRepository.AdvertisingException
import net.jalvivia.android.advertising.models.AdvertisingConfiguration
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertising
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertisingPressure
import net.jalvivia.android.api.xl.services.AdvertisingService

/**
 * Implementation of the [AdvertisingConfigurationRepository] operation exposed by the xl api.
 */
internal class XlAdvertisingConfigurationRepository(
    private val advertisingService: AdvertisingService,
    private val configurationPlugin: (JsonAdvertisingPressure) -> PressureConfiguration,
) : AdvertisingConfigurationRepository {

    /**
     * frequencyReg and frequencySub both receive the same pressure value, so the two frequencies
     * are always equal here.
     */
    override fun fetchConfiguration(): AdvertisingConfiguration {
        val advertising = fetchAdvertising()
        // Pressure is extracted before the plugin runs, so a missing configuration or pressure
        // fails before the plugin is ever invoked.
        val pressureConfiguration = configurationPlugin.invoke(extractPressure(advertising))
        return AdvertisingConfiguration(
            id = requireId(pressureConfiguration),
            isDisplayable = requireDisplayable(advertising),
            segmentation = requireSegmentation(advertising),
            frequencyReg = requirePressure(pressureConfiguration),
            frequencySub = requirePressure(pressureConfiguration),
        )
    }

    private fun fetchAdvertising(): JsonAdvertising {
        return try {
            val advertising = advertisingService.getAdvertising().body
            // A response with no body is treated as an error rather than as an empty
            // configuration.
            advertising ?: throw AdvertisingException("advertising is null")
        } catch (e: XlException) {
            throw AdvertisingException(e)
        }
    }

    private fun extractPressure(advertising: JsonAdvertising): JsonAdvertisingPressure {
        // The two nulls get different messages: a configuration without pressure throws inside
        // let, while a null configuration makes let return null and reaches the throw on the next
        // line.
        val pressure = advertising.configuration?.let { it.pressure ?: throw AdvertisingException("pressure is null") }
        return pressure ?: throw AdvertisingException("advertising configuration is null")
    }

    companion object {

        private fun requireId(pressureConfiguration: PressureConfiguration): String {
            return pressureConfiguration.id() ?: throw AdvertisingException("configuration id are null")
        }

        private fun requirePressure(pressureConfiguration: PressureConfiguration): Int {
            return pressureConfiguration.pressureValue() ?: throw AdvertisingException("configuration pressure are null")
        }

        private fun requireSegmentation(advertising: JsonAdvertising): Map<String, Any> {
            return advertising.segmentation ?: throw AdvertisingException("advertising segmentation is null")
        }

        private fun requireDisplayable(advertising: JsonAdvertising): Boolean {
            // Same two-level null check as extractPressure, with its own message for a missing
            // isDisplayAds flag.
            val isDisplayAds = advertising.configuration?.let {
                it.isDisplayAds ?: throw AdvertisingException("isDisplayAds is null")
            }
            return isDisplayAds ?: throw AdvertisingException("advertising configuration is null")
        }
    }

}
