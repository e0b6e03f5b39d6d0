// Stand-in for the Facebook SDK's access token: the token a sign-in on FacebookStandIn leaves, kept in memory as the current one.
package com.facebook;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static AccessToken current;

    private final String token;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;
    private final Date expirationTime;

    public AccessToken(String token, Set<String> permissions, Set<String> declinedPermissions, Date expirationTime) {
        this.token = token;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
        this.declinedPermissions = Collections.unmodifiableSet(new HashSet<>(declinedPermissions));
        this.expirationTime = expirationTime;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * No broadcast here, unlike the Facebook SDK, whose setter notifies AccessTokenTracker
     * listeners when the current token changes.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }

    public boolean isExpired() {
        return !new Date().before(expirationTime);
    }
}
