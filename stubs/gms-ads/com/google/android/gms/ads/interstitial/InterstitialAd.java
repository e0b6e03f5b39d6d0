// Stand-in for Google Mobile Ads' interstitial: there is no ad server here, so it shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public boolean immersiveMode;

    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void show(Activity activity) {
    }
}
