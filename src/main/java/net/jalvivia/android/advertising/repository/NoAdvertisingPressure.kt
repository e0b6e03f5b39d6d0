package net.jalvivia.android.advertising.repository

/**
 * For the TEST trigger: no pacing, so every hint may show the test interstitial.
 */
object NoAdvertisingPressure : PressureConfiguration {
    override fun id(): String = "test"
    override fun pressureValue(): Int = 1
}
