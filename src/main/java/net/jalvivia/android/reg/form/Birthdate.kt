/*
 * Birthdate as a plain string plus an optional formatted version.
 */
package net.jalvivia.android.reg.form

data class Birthdate(
    val simpleBirthdate: String,
    val formattedBirthdate: String?,
)
