/*
 * Dependency component for a session. Its Builder takes a token before build. The built component
 * exposes the storage, settings and client-mode services, and its inject methods supply
 * dependencies to the settings, deactivation and tutorial activities and to FabService.
 */
package com.solraren.android.sdk;

import com.solraren.android.internal.features.clientmode.ui.deactivationdialog.DeactivationActivity;
import com.solraren.android.internal.features.clientmode.ui.fab.FabService;
import com.solraren.android.internal.features.clientmode.ui.settings.SettingsActivity;
import com.solraren.android.internal.features.clientmode.ui.tutorial.ClientModeTutorialActivity;

public interface SessionComponent {

    interface Builder {
        Builder setToken(String token);
        SessionComponent build();
    }

    Storage getStorage();

    SettingsService getSettingsService();

    ClientModeService getClientModeService();

    // inject
    void injectSettings(SettingsActivity settingsActivity);

    void injectDeactivation(DeactivationActivity deactivationActivity);

    void injectTutorial(ClientModeTutorialActivity clientModeTutorialActivity);

    void injectFab(FabService fabService);
}
