// Stand-in for Airship's push manager: keeps the user notification switch in memory.
package com.urbanairship.push;

public class PushManager {
    private boolean userNotificationsEnabled;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }
}
