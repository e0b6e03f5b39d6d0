/*
 * Acts as a cache listener for JsonAccount values: each value passed to onValueChanged is handed
 * straight to AccountManager.setAccount.
 */
package net.jalvivia.android.app.cache.legacy

import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.cache.CacheListener

class MemberAccountCacheWriter(
    val memberAccountManager: AccountManager
) : CacheListener<JsonAccount> {

    override fun onValueChanged(value: JsonAccount) {
        memberAccountManager.setAccount(value)
    }

}
