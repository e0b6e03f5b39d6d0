/*
 * The registration form's steps in a fixed order, from KVK through CGU.
 */
package net.jalvivia.android.reg.form

val steps = arrayOf(
        RegFormStep.KVK,
        RegFormStep.DOB,
        RegFormStep.CITY,
        RegFormStep.NAME,
        RegFormStep.EMAIL,
        RegFormStep.PASSWORD,
        RegFormStep.OPTIN,
        RegFormStep.CGU
)
