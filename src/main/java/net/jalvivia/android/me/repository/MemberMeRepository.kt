/*
 * Loads the current member from MembersService and maps it to MemberMe, reporting failures as
 * MemberMeException. getMe wraps the call in network and rejects unsuccessful responses with their
 * status code. It then maps a Members body inside maybe.
 */
package net.jalvivia.android.me.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.me.core.MeRepository
import net.jalvivia.android.me.core.MemberMe
import net.jalvivia.android.me.core.MemberMeException

/**
 * This class acts as a repository for the current member using the members service
 *
 * @property membersServices the Members Service being passed as dependency
 */
internal class MemberMeRepository constructor(
    private val membersServices: MembersService
) : MeRepository {

    override fun getMe(): MemberMe {
        return network { membersServices.getMembers() }.let {
            if (it.isSuccessful) {
                maybe {
                    // A null body, or a body that is not Members, throws here. maybe then rewraps
                    // that exception as a parsing error, just as it does with the mapper's
                    // IllegalArgumentException.
                    when (val body = it.body) {
                        is Members -> mapMember(body.member)
                        else -> throw MemberMeException(
                            message = "Body is null",
                            cause = it.throwable
                        )
                    }
                }
            } else {
                throw MemberMeException(
                    message = "Request not successful (${it.code})",
                    cause = it.throwable
                )
            }
        }
    }

    /**
     * Wraps only XlException; other exceptions from the service call escape unchanged.
     */
    private inline fun <T> network(block: () -> T): T {
        return try {
            block()
        } catch (e: XlException) {
            throw MemberMeException("Network error", e)
        }
    }

    private inline fun <T> maybe(block: () -> T): T {
        return try {
            block()
        } catch (e: Throwable) {
            throw MemberMeException("Parsing error", e)
        }
    }
}
