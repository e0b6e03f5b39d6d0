/*
 * On creation it applies the session origin from the launching intent and runs the splash redirect
 * helper, both resolving their dependencies through the registry.
 */
package net.jalvivia.android.app.screen.activities.base;

import android.content.Intent;
import android.os.Bundle;

import net.jalvivia.android.common.activity.NavigationRedirectKt;
import net.jalvivia.android.common.activity.SessionOriginKt;
import net.jalvivia.android.core.dependency.DependencyRegistry;

@Deprecated
public abstract class InitializedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        DependencyRegistry dependencyRegistry = DependencyRegistry.INSTANCE;
        SessionOriginKt.applySessionOriginFromInjection(intent, dependencyRegistry);
        NavigationRedirectKt.redirectToSplashFromInjection(this, dependencyRegistry);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SessionOriginKt.applySessionOriginFromInjection(intent, DependencyRegistry.INSTANCE);
        // getIntent() keeps returning the original launch intent after onNewIntent unless it is
        // replaced, so the new intent is stored for getCurrentIntent.
        setCurrentIntent(intent);
    }

}
