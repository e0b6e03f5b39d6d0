/*
 * Holds the current access tokens and notifies listeners when they are set. Storing null fires
 * every logout listener, while storing tokens whose access token is present and non-empty fires
 * every token listener with those tokens.
 */
package net.jalvivia.android.app.managers;

import java.util.ArrayList;
import java.util.List;

import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder;
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens;

/**
 * Access Token manager
 */
public class AccessTokenManager implements AccessTokenHolder {

    public JsonAccessTokens accessTokens;
    public final List<LogoutListener> logoutListeners = new ArrayList<>();
    public final List<AccessTokenListener> tokenListeners = new ArrayList<>();

    @Override
    public void addTokenListener(AccessTokenListener pTokenListener) {
        tokenListeners.add(pTokenListener);
    }

    @Override
    public JsonAccessTokens getAccessTokens() {
        return accessTokens;
    }

    @Override
    public void addLogoutListener(LogoutListener pLogoutListener) {
        logoutListeners.add(pLogoutListener);
    }

    @Override
    public void setAccessTokens(JsonAccessTokens accessTokens) {
        this.accessTokens = accessTokens;
        // Null means logout, and the field is cleared before the listeners run, so they already
        // see no tokens.
        if (accessTokens == null) {
            for (LogoutListener l : logoutListeners) {
                l.onLogout();
            }
        } else if (hasAccessTokens()) {
            for (AccessTokenListener l : tokenListeners) {
                l.onAccessTokensChanged(accessTokens);
            }
        }
    }

    public boolean hasAccessTokens() {
        return accessTokens != null
                && accessTokens.getAccessToken() != null
                && !accessTokens.getAccessToken().isEmpty();
    }
}
