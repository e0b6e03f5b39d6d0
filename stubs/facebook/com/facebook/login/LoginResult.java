// Stand-in for the Facebook SDK's sign-in result: the token the sign-in left.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
