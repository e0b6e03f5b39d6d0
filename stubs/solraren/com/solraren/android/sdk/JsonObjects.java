// Stand-in for the session-replay SDK's JSON object maker.
package com.solraren.android.sdk;

import org.json.JSONObject;

public final class JsonObjects {
    private JsonObjects() {
    }

    public static JSONObject create() {
        return new JSONObject();
    }
}
