/*
 * Fetches one member from the members service and maps it to an AudioCallMember. Every failure
 * leaves as an AudioCallException. A service error becomes a network error, and an unsuccessful
 * response carries its status code. Any problem while reading the body becomes a parsing error.
 */
package net.jalvivia.android.call.audio.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.utils.joinFields
import net.jalvivia.android.call.audio.core.AudioCallException
import net.jalvivia.android.call.audio.core.AudioCallMember
import net.jalvivia.android.call.audio.core.AudioCallRepository

class AudioCallApiRepository(
    private val membersService: MembersService
) : AudioCallRepository {

    override fun getAudioCallMember(aboId: String): AudioCallMember {
        val response: ApiResponse<ResultMember> = try {
            // Only the profile and the two picture formats shown during the call are requested
            membersService.getMember(
                aboId,
                listOf(
                    "profile",
                    "pictures(${arrayOf(
                        Picture.squareSmallFormat.format,
                        Picture.mediumBlurredFormat.format
                    ).joinFields()})",
                )
            )
        } catch (e: XlException) {
            // Only XlException is translated here; other exceptions from the call propagate
            // unchanged.
            throw AudioCallException("Network error", e)
        }
        if (!response.isSuccessful) {
            throw AudioCallException(
                "Request not successful (${response.code})", response.throwable
            )
        }
        return try {
            // This exception is raised inside the try, so the catch below wraps it again. Callers
            // see "Parsing error" with this exception as the cause.
            val resultMember = response.body ?: throw AudioCallException(
                "Body is null", response.throwable
            )
            // Both photos come from the first picture marked main. Its medium blurred link becomes
            // blurredPhoto and its square small link becomes mainPhoto. If there are no pictures
            // or none is main, both are null. isMale is true only when gender equals
            // Gender.MALE.value.
            AudioCallMember(
                resultMember.member.aboId,
                requireNotNull(resultMember.member.nickname) { "nickname is required" },
                resultMember.member.pictures?.firstOrNull { it.isMain }?.mediumBlurredLink?.url,
                resultMember.member.pictures?.firstOrNull { it.isMain }?.squareSmallLink?.url,
                resultMember.member.gender == Gender.MALE.value
                )
        } catch (e: Throwable) {
            throw AudioCallException("Parsing error", e)
        }
    }
}
