/*
 * Preloads and shows interstitial ads per ad unit, and does either only when consent is granted.
 * trackEvent starts a load and puts the ad into loadedAds once it arrives. trackActivityEvent
 * shows a stored ad and removes it, or starts a load when none is stored, so the ad appears on a
 * later call for the same unit. buildAdRequest turns the caller's parameters into custom targeting
 * and network extras.
 */
package net.jalvivia.android.app.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import net.jalvivia.android.common.advertising.AdvertisingTracker;
import timber.log.Timber;

public class InterstitialAdManager implements AdvertisingTracker {

    /**
     * Ads ready to show, keyed by ad unit id; only the load callback fills this map, and an ad
     * leaves it when shown or when its load fails.
     */
    public final Map<String, AdManagerInterstitialAd> loadedAds;
    public final AdvertisingConfig consentProvider;
    public final Context appContext;

    public static class AdLoadException extends Exception {

        public AdLoadException(String message) {
            super(message);
        }
    }

    public InterstitialAdManager(Context pContext, AdvertisingConfig consentProvider) {
        appContext = pContext.getApplicationContext();
        this.consentProvider = consentProvider;
        loadedAds = new HashMap<>();
    }

    @Override
    public void trackEvent(final String adUnitId, Map<String, ?> customParams) {
        // A null or FALSE consent result stops here, before any load.
        if (consentProvider.hasConsent() != Boolean.TRUE) {
            Timber.tag("Advertising").d("Do not displayed ad without consent");
            return;
        }
        // Only finished loads are stored, so a call made while a load is still pending starts
        // another load.
        if (!loadedAds.containsKey(adUnitId)) {
            AdManagerAdRequest adRequest = buildAdRequest(customParams);
            AdManagerInterstitialAd.load(appContext, adUnitId, adRequest, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    interstitialAd.setImmersiveMode(false);
                    loadedAds.put(adUnitId, interstitialAd);
                    Timber.tag("Advertising").d("Ad loaded: %s", adUnitId);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Timber.tag("Advertising").d(loadAdError.toString());
                    Timber.tag("Advertising").e(new AdLoadException("InterstitialTypedAdListener:onAdFailedToLoad with code: " + loadAdError.getCode()));
                    // Clears the unit so the next call tries a fresh load.
                    loadedAds.remove(adUnitId);
                }
            });
        } else {
            Timber.tag("Advertising").d("Ad already loaded: %s", adUnitId);
        }
    }

    @Override
    public void trackActivityEvent(Activity activity, final String adUnitId, Map<String, ?> customParams) {
        if (consentProvider.hasConsent() != Boolean.TRUE) {
            Timber.tag("Advertising").d("Do not displayed ad without consent");
            return;
        }
        InterstitialAd pInterstitialAd = loadedAds.get(adUnitId);
        if (pInterstitialAd != null) {
            // The ad is removed after showing, so each loaded ad is shown at most once.
            pInterstitialAd.show(activity);
            loadedAds.remove(adUnitId);
        } else {
            // Nothing is shown on this call; the load prepares an ad for a later one.
            trackEvent(adUnitId, customParams);
        }
    }

    public final AdManagerAdRequest buildAdRequest(Map<String, ?> pParameters) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        // With null or empty parameters the request carries no extras, and the debug targeting and
        // app version below are added only when there is at least one parameter.
        if (pParameters != null && !pParameters.isEmpty()) {
            Bundle bundle = new Bundle();
            for (Map.Entry entry : pParameters.entrySet()) {
                // Entries with null values are skipped, e.g. {a=1, b=null} gives targeting and
                // extras a="1" only.
                if ((entry != null) && (entry.getValue() != null)) {
                    bundle.putString((String) entry.getKey(), entry.getValue().toString());
                    builder.addCustomTargeting((String) entry.getKey(), entry.getValue().toString());
                }
            }

            if (consentProvider.isDebug()) {
                builder.addCustomTargeting("kv", "test");
            }
            String strAppversion = consentProvider.getAppVersion();
            if (strAppversion != null) {
                // The app version goes only into the network extras bundle, not into custom
                // targeting.
                bundle.putString("appversion", strAppversion);
            }
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        return builder.build();
    }

}
