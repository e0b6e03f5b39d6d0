// Stand-in for the Airship SDK entry point: one in-memory instance, contacts no server.
package com.urbanairship;

import android.content.Context;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.NamedUser;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sharedAirship;
    private static Context applicationContext;

    private final AirshipChannel channel = new AirshipChannel();
    private final NamedUser namedUser = new NamedUser();
    private final PushManager pushManager = new PushManager();
    private final PrivacyManager privacyManager = new PrivacyManager();
    private AirshipConfigOptions airshipConfigOptions;

    static boolean isTakenOffFor(Context context) {
        return applicationContext == context;
    }

    /** Keeps the context and the default options, then hands the instance to the autopilot. */
    static void takeOff(Context context, Autopilot autopilot) {
        applicationContext = context;
        UAirship airship = shared();
        airship.airshipConfigOptions = AirshipConfigOptions.defaults(context);
        if (autopilot != null) {
            autopilot.onAirshipReady(airship);
        }
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    /**
     * Creates the instance even before takeOff, unlike Airship, which throws when takeOff has not
     * been called.
     */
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
