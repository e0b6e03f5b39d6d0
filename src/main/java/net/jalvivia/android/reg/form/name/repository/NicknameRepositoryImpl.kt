/*
 * Checks a nickname with the account service and returns normally only when the response is
 * successful. A transport failure becomes a NicknameRegformException. An unsuccessful response
 * becomes a NicknameFormatException that carries the mapped error code.
 */
package net.jalvivia.android.reg.form.name.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.api.xl.models.account.JsonAccountResponse
import net.jalvivia.android.api.xl.models.account.JsonMetas
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.reg.form.name.core.NicknameErrorCode
import net.jalvivia.android.reg.form.name.core.NicknameFormatException
import net.jalvivia.android.reg.form.name.core.NicknameRegformException
import net.jalvivia.android.reg.form.name.core.NicknameRepository

class NicknameRepositoryImpl(
  private val accountService: AccountService
) : NicknameRepository {
  override fun validate(nickname: String) {
    val response = try {
      accountService.validateAccountFields(
        JsonAccountResponse(
          account = JsonAccount(nickname = nickname),
          metas = JsonMetas("conversational_form")
        )
      )
    } catch (e: XlException) {
      // The XlException is kept as the cause, so the presenter's Timber log also shows the
      // underlying error.
      throw NicknameRegformException("Network error", e)
    }
    if (!response.isSuccessful) {
      val errorMessage = response.errors?.errors?.firstOrNull()?.code
      // Only the first error's code is used. A missing or empty error list yields OTHER.
      val errorCode = errorMessage?.toNicknameErrorCode() ?: NicknameErrorCode.OTHER
      throw NicknameFormatException(errorCode)
    }
  }
}
