package net.jalvivia.android.advertising.repository

import net.jalvivia.android.api.xl.models.advertising.JsonAdvertisingPressure

/**
 * Class to store and manage advertising configuration returns by xl
 *
 * @param id configuration id
 * @param pressure that will be the ads frequency
 */
class JsonPressureConfiguration(private val id: String?, private val pressure: JsonAdvertisingPressure) : PressureConfiguration {

    override fun id(): String? {
        return id
    }

    /**
     * Passes frequency through unchanged, including null, which the repository rejects.
     */
    override fun pressureValue(): Int? {
        return pressure.frequency
    }
}
