/*
 * Formatter input: the first vaccine id or null, and whether the gender is male.
 */
package net.jalvivia.android.common.profile.vaccine.status.parser

data class VaccineStatusEntity(
    val vaccineType: Int?,
    val isMale: Boolean
)
