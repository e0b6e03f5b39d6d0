package net.jalvivia.android.account.account

import net.jalvivia.android.api.xl.models.enums.Gender2

/**
 * The signed-in member as the screens use it; gender is the member's gender followed by the
 * searched one.
 */
data class Account(
    val aboId: Long?,
    val gender: Gender2,
    val isPremium: Boolean,
    val kvk: Int?,
    val country: Country?,
    val callBadgesActivated: Boolean,
    val member: Member,
    /**
     * False only for an account whose status is other than active.
     */
    val isEnabled: Boolean = true
) {
    val isMale: Boolean
        get() = gender == Gender2.MF || gender == Gender2.MM

    val isFemale: Boolean
        get() = gender == Gender2.FM || gender == Gender2.FF

    fun isFrenchCountry(): Boolean = country?.code == "FR"

    fun lookingForFemale(): Boolean = gender == Gender2.MF || gender == Gender2.FF

    data class Country(val code: String)

    data class Member(val referentialListId: String?)
}
