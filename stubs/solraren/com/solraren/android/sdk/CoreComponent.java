// Stand-in for the session-replay SDK's process-wide component: its screen settings.
package com.solraren.android.sdk;

public interface CoreComponent {
    SdkSettings getSettings();
}
