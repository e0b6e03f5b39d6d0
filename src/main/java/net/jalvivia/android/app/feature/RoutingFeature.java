/*
 * Supplies the app router to code that needs routing.
 */
package net.jalvivia.android.app.feature;

import net.jalvivia.android.routing.AppRouter;

public interface RoutingFeature {

    AppRouter routingProvider();

}
