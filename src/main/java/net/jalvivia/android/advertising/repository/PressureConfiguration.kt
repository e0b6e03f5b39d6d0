package net.jalvivia.android.advertising.repository

/**
 * The ad unit id and how many hints pass between two interstitials. Null values mean no ads.
 */
interface PressureConfiguration {
    fun id(): String?
    fun pressureValue(): Int?
}
