// Stand-in for the Facebook app event names that the app logs.
package com.facebook.appevents;

public final class AppEventsConstants {
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
    public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";
    public static final String EVENT_NAME_ACTIVATED_APP = "fb_mobile_activate_app";

    private AppEventsConstants() {
    }
}
