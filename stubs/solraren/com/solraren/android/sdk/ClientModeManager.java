// Stand-in for the session-replay SDK's client-mode manager: holds the app and the overlay it drives.
package com.solraren.android.sdk;

import android.app.Application;

import com.solraren.android.internal.features.clientmode.ui.fab.FabOverlay;

public final class ClientModeManager {
    public final Application application;
    public final FabOverlay fab;

    public ClientModeManager(Application application, FabOverlay fab) {
        this.application = application;
        this.fab = fab;
    }
}
