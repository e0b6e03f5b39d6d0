/*
 * Supplies a session store, a credential storage through api(), and a token store to user code.
 */
package net.jalvivia.android.app.user;

public interface UserDependencies {
    net.jalvivia.android.common.session.SessionStore sessionStore();
    net.jalvivia.android.api.xl.CredentialStorage api();
    net.jalvivia.android.api.xl.TokenStore tokenStore();
}
