// Stand-in for Google Ad Manager's interstitial: no ad server can be reached, so every load fails.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
            AdManagerInterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "No fill: no ad server"));
    }
}
