package net.jalvivia.android.libs.location

/**
 * Implementations pick a single unit, and every distance they return is rounded in it.
 */
interface DistanceCalculator {

    /**
     * Fonction permettant de calculer la distance entre [locationA] et [locationB], arrondie dans l'unité [unit].
     */
    fun distanceBetween(locationA: GeoLocation, locationB: GeoLocation): Int

    /**
     * Unité de distance utilisée pour les calculs (Kilometers, Miles).
     */
    val unit: DistanceUnit

}
