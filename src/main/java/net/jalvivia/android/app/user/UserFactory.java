/*
 * Builds the credential storage and the token store implementations. The first is backed by a
 * named SharedPreferences file and the second by remote configuration.
 */
package net.jalvivia.android.app.user;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import net.jalvivia.android.api.xl.CredentialStorage;
import net.jalvivia.android.api.xl.CredentialStore;
import net.jalvivia.android.api.xl.TokenStore;
import net.jalvivia.android.app.cache.RemoteConfigCache;
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory;
import net.jalvivia.remoteconfig.MutableRemoteConfig;
import net.jalvivia.remoteconfig.RemoteConfig;

public class UserFactory {

    @NonNull
    public static SharedPreferences getCredentialPreferences(SharedPreferencesFactory sharedPreferencesFactory) {
        // The fixed name ties every credential store built here to one preferences file.
        return sharedPreferencesFactory.getSharedPreferences("credentialPreferences");
    }

    public CredentialStorage createApiClient(
           SharedPreferencesFactory sharedPreferencesFactory) {
      // A lambda is passed instead of the preferences, so the file is fetched only when
      // CredentialStore calls the supplier.
      return new CredentialStore(() -> getCredentialPreferences(sharedPreferencesFactory));
    }


    public TokenStore createCacheStore(RemoteConfig remoteConfig, MutableRemoteConfig mutableRemoteConfig) {
        // Both configs are handed over as they are, and the returned store is a RemoteConfigCache
        // behind the TokenStore type.
        return new RemoteConfigCache(remoteConfig, mutableRemoteConfig);
    }
}
