/*
 * Builds the default app router from the scheme and host string resources, the package name and
 * the version name read from the given context.
 */
package net.jalvivia.android.app.feature;

import android.content.Context;

import net.jalvivia.android.app.routing.DefaultAppRouter;
import net.jalvivia.android.common.components.ComponentStrings;
import net.jalvivia.android.context.ContextInfoKt;
import net.jalvivia.android.routing.AppRouter;

public class RoutingFeatureFactory {

    /**
     * A new router is built on every call; nothing is cached.
     */
    public AppRouter createRouting(Context context) {
        return new DefaultAppRouter(
                context.getString(ComponentStrings.routingScheme),
                context.getString(ComponentStrings.routingHost),
                context.getPackageName(),
                ContextInfoKt.getVersionName(context)
        );
    }

}
