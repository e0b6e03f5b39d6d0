/*
 * Declares the app-level tracking entry points: opt-in, screen logging, named actions with string
 * parameters, deep-link tracking, reset and session clearing.
 */
package net.jalvivia.android.tracker;

import android.net.Uri;

import java.util.Map;

public interface TrackingFacade {

    void setOptIn(Boolean enabled);

    void logScreen(String screen);

    void reset();

    void trackAction(String name, Map<String, String> params);

    void clearSession();

    void trackDeepLink(Uri uri);

}
