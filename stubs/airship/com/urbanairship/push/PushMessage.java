// Stand-in for Airship's push message: the extras of a received push.
package com.urbanairship.push;

import android.os.Bundle;
import java.util.Map;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    public PushMessage(Map<String, String> data) {
        this(new Bundle());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            pushBundle.putString(entry.getKey(), entry.getValue());
        }
    }

    public String getExtra(String key) {
        return pushBundle.getString(key);
    }

    public String getAlert() {
        return getExtra(EXTRA_ALERT);
    }

    public String getTitle() {
        return getExtra(EXTRA_TITLE);
    }

    public Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }
}
