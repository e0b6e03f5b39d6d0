/*
 * Forwards push-related user data to the A4S and UAirship SDKs. The aboId goes to the A4S device
 * profile, to the Airship channel attributes and to the Airship named user. The push setting
 * toggles a set of Airship privacy features.
 */
package net.jalvivia.android.tracker;

import android.content.Context;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.service.modules.profile.DeviceInformation;
import com.urbanairship.UAirship;

public class AdAndAirshipPushTracker implements PushTracker {

    public final UAirship airship;
    public final A4S ad4screen;

    public AdAndAirshipPushTracker(A4S ad4screen, UAirship airship) {
        this.ad4screen = ad4screen;
        this.airship = airship;
    }

    public static PushTracker create(Context context) {
        A4S ad4screen = A4S.get(context);
        UAirship airship = UAirship.shared();
        return new AdAndAirshipPushTracker(ad4screen, airship);
    }

    @Override
    public void setAboId(String aboId) {
        DeviceInformation profile = new DeviceInformation();
        // The aboId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException; because this is the first parse, nothing has reached either SDK
        // by then. For example, "123" is stored as the number 123 in both profiles, while the
        // named user below receives the string unchanged.
        profile.set("aboId", Integer.parseInt(aboId));
        ad4screen.updateDeviceInfo(profile);

        airship.getChannel().editAttributes()
           .setAttribute("aboId", Integer.parseInt(aboId))
           .apply();

        airship.getNamedUser().setId(aboId);
    }

    @Override
    public void setPushEnabled(Boolean enabled) {
        // User notifications are switched on in every call; only the privacy features below follow
        // the flag.
        airship.getPushManager().setUserNotificationsEnabled(true);
        // A null flag takes the disable branch.
        if (enabled == Boolean.TRUE) {
            airship.getPrivacyManager().enable(16, 64, 32);
        } else {
            airship.getPrivacyManager().disable(16, 64, 32);
        }
    }
}
