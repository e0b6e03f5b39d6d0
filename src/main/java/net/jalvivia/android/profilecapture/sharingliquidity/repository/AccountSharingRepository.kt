/*
 * Sends the sharing-liquidity opt-in to the account service and turns an XlException or an
 * unsuccessful response into SharingLiquidityException, which callers such as the interactor catch
 * to report an error.
 */
package net.jalvivia.android.profilecapture.sharingliquidity.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.accounts.optins.JsonOptin
import net.jalvivia.android.api.xl.models.apixl.accounts.optins.JsonOptins
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.profilecapture.sharingliquidity.core.SharingLiquidityException
import net.jalvivia.android.profilecapture.sharingliquidity.core.SharingLiquidityRepository

internal class AccountSharingRepository(
  private val accountService: AccountService
) : SharingLiquidityRepository {

  override fun updateOptin(optin: Boolean) {
    // An XlException thrown by putOptins is rethrown as a network error with the original as
    // cause.
    val response = try {
        accountService.putOptins(
            JsonOptins().apply {
              // Only the sharingLiquidity flag is set on the nested optin object sent in the
              // request.
              this.optin = JsonOptin().apply {
                sharingLiquidity = optin
              }
            }
        )
    } catch (e: XlException) {
      throw SharingLiquidityException("Network error", e)
    }
    // A response that arrives but is unsuccessful also throws, with its status code in the
    // message, e.g. "Request not successful (500)", and the response's throwable as cause.
    if (!response.isSuccessful) {
      throw SharingLiquidityException("Request not successful (${response.code})", response.throwable)
    }
  }
}
