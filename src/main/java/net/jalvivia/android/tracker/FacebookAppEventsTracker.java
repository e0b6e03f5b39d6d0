/*
 * Sends registration, purchase and app-activation events through the Facebook AppEventsLogger,
 * each tagged with the configured appId and versionCode. It also switches Facebook SDK
 * auto-logging and advertiser id collection on the opt-in flag. The logger comes from a supplier
 * built in the constructor and is created on the first logged event, so constructing the tracker
 * makes no logger.
 */
package net.jalvivia.android.tracker;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.util.function.Supplier;

public class FacebookAppEventsTracker implements FacebookTracker {

    public final Supplier<AppEventsLogger> loggerSupplier;
    public final String appId;
    public final String versionCode;

    public AppEventsLogger logger;


    public FacebookAppEventsTracker(Context context, String loggerAppId, String appId, String versionCode) {
        // The lambda captures context and loggerAppId so the logger can be created later.
        this.loggerSupplier = () -> createLogger(context, loggerAppId);
        this.appId = appId;
        this.versionCode = versionCode;
    }

    public static AppEventsLogger createLogger(Context context, String loggerAppId) {
        return AppEventsLogger.newLogger(context, loggerAppId);
    }

    @Override
    public void setRegistration(Boolean enabled) {
        // The SDK is forced to initialize on every call before the flags are applied; null or
        // false turns both features off.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        FacebookSdk.setAutoLogAppEventsEnabled(enabled == Boolean.TRUE);
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled == Boolean.TRUE);
    }

    @Override
    public void pushEventRegistrationCompleted() {
        logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
    }

    @Override
    public void pushEventPurchase() {
        logEvent(AppEventsConstants.EVENT_NAME_PURCHASED);
    }

    @Override
    public void pushEventAppActivated() {
        logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);
    }

    // Creates the logger lazily on first use
    public final AppEventsLogger getLogger() {
        if (logger == null) {
            logger = loggerSupplier.get();
        }
        return logger;
    }

    /**
     * For example, pushEventPurchase logs the purchased-event constant with an "appId" and a
     * "versionCode" entry from the constructor values.
     */
    public final void logEvent(String eventName) {
        Bundle params = new Bundle();
        params.putString("appId", appId);
        params.putString("versionCode", versionCode);
        getLogger().logEvent(eventName, params);
    }
}
