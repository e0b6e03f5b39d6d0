/*
 * Wipes per-user state when a logout is reported. onLogout clears the cache, account, session
 * store and member, makes remote config forget when it last fetched, resets ad counters and
 * deletes announce drafts. It looks up each service in DependencyRegistry at that moment, so all
 * of them must be registered before the first logout.
 */
package net.jalvivia.android.app.managers;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.jalvivia.android.advertising.AdvertisingResetter;
import net.jalvivia.android.advertising.AdvertisingState;
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder;
import net.jalvivia.android.app.helpers.DraftPreferencesCleaner;
import net.jalvivia.android.app.member.MemberRepository;
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory;
import net.jalvivia.android.cache.CacheProvider;
import net.jalvivia.android.common.session.SessionStore;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.tracker.CrashReporter;
import net.jalvivia.remoteconfig.MutableRemoteConfig;
import net.jalvivia.remoteconfig.RemoteConfig;

public class SessionResetListener implements AccessTokenHolder.LogoutListener {

    public final Supplier<CrashReporter> trackerSupplier;
    /**
     * Created on the first logout and reused afterwards; if it is set beforehand, that instance is
     * used instead.
     */
    public DraftPreferencesCleaner cleanupHelper;

    public SessionResetListener(Supplier<CrashReporter> trackerSupplier) {
        this.trackerSupplier = trackerSupplier;
    }

    @Override
    public void onLogout() {
        // The reporter is obtained from the supplier at logout time, not at construction.
        trackerSupplier.get().log("Clearing session");

        DependencyRegistry registry = DependencyRegistry.INSTANCE;
        SharedPreferencesFactory sharedPreferences = registry.get(SharedPreferencesFactory.class);

        registry.get(CacheProvider.class).clear();
        registry.get(AccountManager.class).clear();
        registry.get(SessionStore.class).clear();
        registry.get(MemberRepository.class).clearMember();

        // RemoteConfig: oublie la date du dernier chargement de la configuration
        RemoteConfig remoteConfig = registry.get(RemoteConfig.class);
        // The namespace's values are copied into a new map so the one key can be dropped and the
        // rest saved back. The save needs the registered RemoteConfig to be a MutableRemoteConfig,
        // or the cast fails.
        Map<String,Object> internalParams = new HashMap<>(remoteConfig.forNamespace("__internal__").getAll());
        internalParams.remove("last_configuration_fetch");
        ((MutableRemoteConfig) remoteConfig).save("__internal__", internalParams);

        // Clear Ads
        AdvertisingState advertisingState = new AdvertisingState(() -> getAdsPreferences(sharedPreferences));
        // Resets the counters kept in the prefs_ads_computer preferences.
        new AdvertisingResetter(advertisingState).resetCounters();

        // Clear Drafts
        Supplier<SharedPreferences> draftPrefsSupplier = () -> getThematicAnnounceDraftPreferences();
        // An existing cleaner keeps its own supplier, and the new one is ignored.
        if (cleanupHelper == null) {
            cleanupHelper = new DraftPreferencesCleaner(draftPrefsSupplier);
        }
        cleanupHelper.clearDrafts();
    }

    public static SharedPreferences getAdsPreferences(SharedPreferencesFactory sharedPreferences) {
        return sharedPreferences.getSharedPreferences("prefs_ads_computer");
    }

    public static SharedPreferences getThematicAnnounceDraftPreferences() {
        // The factory is looked up on each call, so it reflects whatever is registered when the
        // drafts are cleared.
        SharedPreferencesFactory overrideSharedPreferencesGetter = DependencyRegistry.INSTANCE.get(SharedPreferencesFactory.class);
        return PreferencesFactory.createPreferences(overrideSharedPreferencesGetter, "thematic_announce_draft_helper");
    }

}
