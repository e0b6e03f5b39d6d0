/*
 * Receives activity creation, start and pause callbacks; creation also passes a SavedState.
 */
package com.solraren.android.sdk;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, SavedState bundle);
    void onActivityStarted(Activity activity);
    void onActivityPaused(Activity activity);
}
