/*
 * An immutable snapshot of the registration answers; gender and search hold the codes "M" or "F"
 * produced by toGenderCode.
 */
package net.jalvivia.android.reg.form

data class RegformViewData(
    val email: String,
    val nickname: String,
    val password: String,
    val placeId: String,
    val birthdate: String,
    val gender: String,
    val search: String,
    val isGroupPromotionalOffer: Boolean,
    val isOptinEnabled: Boolean,
    val isCnilOptinEnabled: Boolean
)
