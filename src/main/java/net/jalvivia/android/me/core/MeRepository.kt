/*
 * Returns the member's profile or throws MemberMeException on failure.
 */
package net.jalvivia.android.me.core

interface MeRepository {
    @Throws(MemberMeException::class)
    fun getMe(): MemberMe
}
