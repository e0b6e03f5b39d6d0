/*
 * Keeps the current account in memory and derives its id and gender type from it, and clear()
 * drops the account.
 */
package net.jalvivia.android.app.managers;

import net.jalvivia.android.api.xl.models.account.JsonAccount;
import net.jalvivia.android.api.xl.models.enums.Gender2;

public class AccountManager {

    public JsonAccount account;

    public void clear() {
        setAccount(null);
    }

    public JsonAccount getAccount() {
        return account;
    }

    public String getAccountId() {
        // Null when there is no account or no aboId, otherwise the aboId as text.
        return account != null && account.getAboId() != null ? String.valueOf(account.getAboId()) : null;
    }

    public Gender2 getAccountType() {
        // Without an account, fromValue receives a null code.
        String genderCode = account != null ? account.getGender() : null;
        return Gender2.Companion.fromValue(genderCode);
    }

    public void setAccount(JsonAccount pAccount) {
        account = pAccount;
    }
}
