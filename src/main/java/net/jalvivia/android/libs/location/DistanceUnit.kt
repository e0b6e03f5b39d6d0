/*
 * Distance units that calculators and formatters choose between: kilometers or miles.
 */
package net.jalvivia.android.libs.location

enum class DistanceUnit {
    KM, MILES
}
