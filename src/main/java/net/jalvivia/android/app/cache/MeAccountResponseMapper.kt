/*
 * Wraps a cached JsonAccount in a JsonAccountResponse, so cached reads have the same type as
 * getMeAccount's service response.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.api.xl.models.account.JsonAccountResponse

val MeAccountResponseMapper: (JsonAccount) -> JsonAccountResponse = { account ->
    JsonAccountResponse(account)
}
