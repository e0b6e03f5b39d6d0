// Stand-in for the Facebook SDK's Graph API request: answered in process by FacebookStandIn from the accounts a test set; no network.
package com.facebook;

import android.os.Bundle;

import net.jalvivia.stubs.facebook.FacebookStandIn;

public final class GraphRequest {

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        return FacebookStandIn.graph(accessToken, graphPath, parameters);
    }
}
