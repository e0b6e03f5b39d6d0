/*
 * Thin AnalyticsBackend over FirebaseAnalytics. create obtains the instance for a Context, and
 * each method passes its arguments straight through.
 */
package net.jalvivia.android.tracker;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsBackend implements AnalyticsBackend {

    public final FirebaseAnalytics firebase;

    public FirebaseAnalyticsBackend(
         FirebaseAnalytics firebase) {
        this.firebase = firebase;
    }

    public static FirebaseAnalyticsBackend create(Context context) {
        return new FirebaseAnalyticsBackend(FirebaseAnalytics.getInstance(context));
    }

    @Override
    public void setCollectionEnabled(Boolean enabled) {
        // A null flag disables collection rather than failing on unboxing.
        firebase.setAnalyticsCollectionEnabled(enabled == Boolean.TRUE);
    }

    @Override
    public void setUserProperty(String name, String value) {
        firebase.setUserProperty(name, value);
    }

    @Override
    public void setUserId(String userId) {
        firebase.setUserId(userId);
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        firebase.logEvent(name, bundle);
    }

}
