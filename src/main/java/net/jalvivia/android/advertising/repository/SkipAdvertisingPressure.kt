package net.jalvivia.android.advertising.repository

/**
 * For triggers that show no interstitial: no id and no pressure, so the configuration is refused.
 */
object SkipAdvertisingPressure : PressureConfiguration {
    override fun id(): String? = null
    override fun pressureValue(): Int? = null
}
