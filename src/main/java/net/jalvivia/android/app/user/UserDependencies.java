package net.jalvivia.android.app.user;

/**
 * Supplies the session, credential and token stores the user module needs.
 */
public interface UserDependencies {
    net.jalvivia.android.common.session.SessionStore getSession();
    net.jalvivia.android.api.xl.CredentialStorage getApi();
    net.jalvivia.android.api.xl.TokenStore getCacheStore();
}
