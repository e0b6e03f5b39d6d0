/*
 * Exposes the app's ad tracker, installation id source, advertising id source and account manager
 * to code that needs them.
 */
package net.jalvivia.android.app.managers;

import net.jalvivia.android.common.advertising.AdvertisingTracker;
import net.jalvivia.android.sdk.ads.api.AdvertisingIdSource;

public interface ManagersProvider {

    AdvertisingTracker getAdvertising();

    InstallationIdSource getAdManager();

    AdvertisingIdSource getAdsSdk();

    AccountManager getAccountManager();

}
