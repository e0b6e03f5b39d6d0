/*
 * Converts RegformViewModel's current LiveData values into a RegformViewData and fails fast when a
 * required answer is missing.
 */
package net.jalvivia.android.reg.form

/**
 * Reads each LiveData value once, at call time. Any unset required field throws an
 * IllegalArgumentException naming that field, so call this only after every step has stored its
 * answer. Birthdate also fails when a Birthdate was set with a null formattedBirthdate. An unset
 * group promotional offer becomes false.
 */
internal fun RegformViewModel.toRegformViewData() =
        RegformViewData(
                email = emailLive.value.let { it ?: throw IllegalArgumentException("email should no be null") },
                nickname = nicknameLive.value.let { it ?: throw IllegalArgumentException("nickname should no be null") },
                password = passwordLive.value.let { it ?: throw IllegalArgumentException("password should no be null") },
                placeId = placeIdLive.value.let { it ?: throw IllegalArgumentException("placeId should no be null") },
                birthdate = birthdateLive.value?.formattedBirthdate.let { it ?: throw IllegalArgumentException("birthdate should no be null") },
                gender = genderMeLive.value?.let { toGenderCode(it) }.let { it ?: throw IllegalArgumentException("genderMe should no be null") },
                search = genderOtherLive.value?.let { toGenderCode(it) }.let { it ?: throw IllegalArgumentException("genderOther should no be null") },
                isGroupPromotionalOffer = groupPromotionalOfferLive.value ?: false,
                isOptinEnabled = optinLive.value?.let { it } ?: throw IllegalArgumentException("optin value should no be null"),
                isCnilOptinEnabled = cnilOptinLive.value.let { it ?: throw IllegalArgumentException("cnil optin value should no be null") }
        )

/**
 * Maps true to "M" and false to "F"; it is used for both the user's gender and the searched
 * gender.
 */
internal fun toGenderCode(z: Boolean) = if (z) "M" else "F"
