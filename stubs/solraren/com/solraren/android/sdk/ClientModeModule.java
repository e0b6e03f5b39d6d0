// Stand-in for the session-replay SDK's client-mode module: the overlay and its manager.
package com.solraren.android.sdk;

import android.app.Application;
import android.view.WindowManager;

import com.solraren.android.internal.features.clientmode.ui.fab.FabOverlay;

public final class ClientModeModule {
    private ClientModeModule() {
    }

    public static FabOverlay provideFabOverlay(Application application, WindowManager windowManager) {
        return new FabOverlay(application, windowManager);
    }

    public static ClientModeManager provideClientModeManager(Application application, FabOverlay fab) {
        return new ClientModeManager(application, fab);
    }
}
