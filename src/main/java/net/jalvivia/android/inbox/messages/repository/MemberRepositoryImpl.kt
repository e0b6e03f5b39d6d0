/*
 * Fetches the contact and the current member from MembersService. Network, status and parsing
 * failures become MemberException inside each lookup, are logged, and end as null, so callers get
 * null instead of an exception. The first non-null contact is kept in memory. me sends a fresh
 * request on every read and is never cached.
 */
package net.jalvivia.android.inbox.messages.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.members.ResultMember
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.utils.StringArrays
import net.jalvivia.android.inbox.messages.core.Member2
import net.jalvivia.android.inbox.messages.core.MemberRepository
import timber.log.Timber

class MemberRepositoryImpl(
    private val membersService: MembersService,
    private val anonymizer: Anonymizer
) : MemberRepository {

    /**
     * A single slot, not keyed by aboId: once set, getMember returns it for every aboId and
     * ignores anonymize. A null result is not stored, so a failed lookup is retried on the next
     * call.
     */
    private var cachedMember: Member2? = null

    override fun getMember(aboId: String, anonymize: Boolean): Member2? {
        return cachedMember ?: fetchMember(aboId, anonymize)?.also { cachedMember = it }
    }

    override val me: Member?
        get() {
            return try {
                val response: ApiResponse<*>?

                try {
                    response = membersService.getMembers();
                } catch (exception: XlException) {
                    throw MemberException("Network error", exception)
                }

                if (!response.isSuccessful) {
                    throw MemberException(
                        "Request not successful (${response.code})",
                        response.throwable
                    )
                }

                // The catch below also turns the Body is null exception and a failed cast into a
                // Parsing error, which the outer catch then turns into null.
                try {
                    if (response.body != null) {
                        (response.body as Members).member
                    } else {
                        throw MemberException("Body is null", response.throwable)
                    }
                } catch (th: Throwable) {
                    throw MemberException("Parsing error", th)
                }
            } catch (exception: MemberException) {
                Timber.v(exception, "member me not found ")
                null
            }
        }

    fun fetchMember(aboId:  String, anonymize: Boolean): Member2? =
        try {
            val response: ApiResponse<*>?

            try {
                // The pictures field limits the returned links to the square extra-small and
                // blurred thumbnail formats; MemberAnonymizer reads the blurred one.
                val fields = arrayOf("profile", "mutual_match", "online", "reflist", String.format("pictures(%s)",
                        StringArrays.join(Picture.squareXsmallFormat.format, Picture.thumbBlurredFormat.format)) )
                response = membersService.getMember(aboId, fields.asList())
            } catch (exception: XlException) {
                throw MemberException("Network error", exception)
            }

            if (!response.isSuccessful) {
                throw MemberException(
                    "Request not successful (${response.code})",
                    response.throwable
                )
            }

            try {
                if (response.body != null) {
                    // Anonymizing works on the raw API Member, before toInboxContact converts it
                    // to Member2.
                    val member = (response.body as ResultMember).member
                    (if (anonymize) anonymizer.anonymize(member) else member).toInboxContact()
                } else {
                    throw MemberException("Body is null", response.throwable)
                }
            } catch (th: Throwable) {
                throw MemberException("Parsing error", th)
            }
        } catch (exception: MemberException) {
            // Only MemberException becomes null here; other exceptions from the service call
            // propagate.
            Timber.v(exception, "member $aboId not found ")
            null
        }
}
