/*
 * Hands out the connection task, the web socket event publisher and the web socket states manager
 * through one interface.
 */
package net.jalvivia.android.app.feature;

import net.jalvivia.android.connection.ConnectionTask;
import net.jalvivia.android.websocket.api.WebSocketEventPublisher;
import net.jalvivia.android.app.network.services.WebSocketStatesManager;

public interface AppFeatureServices {

    ConnectionTask connectionFeature();

    WebSocketEventPublisher websocketFeature();

    WebSocketStatesManager servicesFeature();

}
