package net.jalvivia.android.app.managers;

/**
 * What an interstitial ad request needs from the app: the ads consent, the version name and
 * whether this is a debug build.
 */
public interface AdvertisingConfig {

    Boolean hasConsent();

    String getAppVersion();

    boolean isDebug();
}
