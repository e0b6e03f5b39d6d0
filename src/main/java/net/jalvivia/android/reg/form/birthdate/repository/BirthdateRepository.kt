/*
 * Sends the birthdate alone inside an accounts validation request. It turns transport errors and
 * unsuccessful responses into BirthdateException; returning normally means accepted.
 */
package net.jalvivia.android.reg.form.birthdate.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts
import net.jalvivia.android.api.xl.models.apixl.members.put.MutableMember
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.reg.form.birthdate.core.BirthdateException
import java.time.LocalDate

/**
 * Has the server check the birthdate as the sign-up will send it.
 */
class BirthdateRepository(private val accountService: AccountService) {

    fun validate(birthdate: LocalDate) {
        val response = try {
            // The date goes out in LocalDate's ISO form, yyyy-MM-dd.
            accountService.validateAccounts(Accounts(member = MutableMember(birthDate = birthdate.toString())))
        } catch (e: XlException) {
            throw BirthdateException("Network error", e)
        }
        if (!response.isSuccessful) {
            // The message is the first server error's text, or null when the error list is absent
            // or empty.
            throw BirthdateException(response.errors?.errors?.firstOrNull()?.message, response.throwable)
        }
    }
}
