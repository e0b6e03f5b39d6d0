/*
 * Supplies the member's profile and referential list, or throws AnswersException.
 */
package net.jalvivia.android.app.profile.answer.core

interface AnswersRepository {
    @Throws(AnswersException::class)
    fun get(): AnswersResult
}
