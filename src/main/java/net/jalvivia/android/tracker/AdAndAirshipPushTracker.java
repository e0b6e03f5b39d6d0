package net.jalvivia.android.tracker;

import android.content.Context;

import com.urbanairship.UAirship;

/**
 * Sends the aboId and the push opt-in to both push SDKs.
 */
public class AdAndAirshipPushTracker implements PushTracker {

    public final UAirship airship;
    public final com.ad4screen.sdk.a_2 ad4screen;

    public AdAndAirshipPushTracker(com.ad4screen.sdk.a_2 ad4screen, UAirship airship) {
        this.ad4screen = ad4screen;
        this.airship = airship;
    }

    public static PushTracker create(Context context) {
        com.ad4screen.sdk.a_2 ad4screen = com.ad4screen.sdk.a_2.a(context);
        UAirship airship = UAirship.L();
        return new AdAndAirshipPushTracker(ad4screen, airship);
    }

    @Override
    public void setAboId(String aboId) {
        com.ad4screen.sdk.service.modules.profile.a_2 profile = new com.ad4screen.sdk.service.modules.profile.a_2();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric aboId, and it
        // does so before either SDK is updated.
        profile.b("aboId", Integer.parseInt(aboId));
        ad4screen.b(profile);

        airship.m().C()
           .g("aboId", Integer.parseInt(aboId))
           .a();

        // This call receives the raw string, while the two calls above receive the parsed int.
        airship.p().J(aboId);
    }

    @Override
    public void setPushEnabled(Boolean enabled) {
        // Always passes true, whatever the opt-in value. Null counts as disabled.
        airship.A().W(true);
        if (enabled == Boolean.TRUE) {
            airship.z().d(16, 64, 32);
        } else {
            airship.z().c(16, 64, 32);
        }
    }
}
