/*
 * Validates a nickname and password remotely by sending them to the account service's field
 * validation, tagged with a conversational_form meta. It turns the outcome into exceptions: a
 * network XlException becomes a PasswordRegformException, and an unsuccessful response becomes a
 * PasswordFormatException. Returning normally means the server accepted the fields.
 */
package net.jalvivia.android.reg.form.password.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.api.xl.models.account.JsonAccountResponse
import net.jalvivia.android.api.xl.models.account.JsonMetas
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.reg.form.password.core.PasswordError
import net.jalvivia.android.reg.form.password.core.PasswordFormatException
import net.jalvivia.android.reg.form.password.core.PasswordRegformException
import net.jalvivia.android.reg.form.password.core.PasswordRepository

class PasswordAccountRepository(private val accountService: AccountService) : PasswordRepository {

    override fun validate(nickname: String, password: String) {
        val response = try {
            accountService.validateAccountFields(
                JsonAccountResponse(
                    JsonAccount(nickname = nickname, password = password),
                    JsonMetas("conversational_form")
                )
            )
        } catch (e : XlException) {
            throw PasswordRegformException("Network error", e)
        }

        if (!response.isSuccessful) {
            // Only the first reported error code is used, and a missing error list or code leaves
            // this null.
            val errorCode = response.errors?.errors?.firstOrNull()?.code

            // A null code, or a null result from the mapper, falls back to OTHER.
            val passwordError = (errorCode?.let { PasswordErrorMapper.map(it) } ?: PasswordError.OTHER)
            throw PasswordFormatException(passwordError)
        }
    }
}
