// Stand-in for the Airship SDK entry point: one in-memory instance, contacts no server.
package com.urbanairship;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.NamedUser;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sharedAirship;

    private final AirshipChannel channel = new AirshipChannel();
    private final NamedUser namedUser = new NamedUser();
    private final PushManager pushManager = new PushManager();
    private final PrivacyManager privacyManager = new PrivacyManager();

    public static synchronized UAirship shared() {
        if (sharedAirship == null) {
            sharedAirship = new UAirship();
        }
        return sharedAirship;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public NamedUser getNamedUser() {
        return namedUser;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }
}
