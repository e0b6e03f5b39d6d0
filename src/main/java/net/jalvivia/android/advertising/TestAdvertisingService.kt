package net.jalvivia.android.advertising

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertising
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertisingConfiguration
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertisingPressure
import net.jalvivia.android.api.xl.services.AdvertisingService

class TestAdvertisingService : AdvertisingService {
    /**
     * Always returns code 200 with nag auto enabled, 2 days between displays and no ad units. The
     * remaining arguments are empty or null.
     */
    override fun getAdvertising() =
        ApiResponse(
            200,
            JsonAdvertising(
                configuration = JsonAdvertisingConfiguration(
                    nagAutoEnabled = true,
                    pressure = JsonAdvertisingPressure(
                        timeBetweenDisplaysInDays = 2
                    )
                ),
                adUnits = emptyMap()
            ),
            emptyMap(),
            null,
            null
        )
}
