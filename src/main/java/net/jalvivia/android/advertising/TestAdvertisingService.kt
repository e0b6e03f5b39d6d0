package net.jalvivia.android.advertising

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertising
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertisingConfiguration
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertisingPressure
import net.jalvivia.android.api.xl.services.AdvertisingService

class TestAdvertisingService : AdvertisingService {
    /**
     * Always returns code 200 with ads displayed, an interstitial every 2 hints, no ad units and
     * an empty segmentation. The remaining arguments are empty or null.
     */
    override fun getAdvertising() =
        ApiResponse(
            200,
            JsonAdvertising(
                configuration = JsonAdvertisingConfiguration(
                    isDisplayAds = true,
                    pressure = JsonAdvertisingPressure(
                        frequency = 2
                    )
                ),
                adUnits = emptyMap(),
                segmentation = emptyMap()
            ),
            emptyMap(),
            null,
            null
        )
}
