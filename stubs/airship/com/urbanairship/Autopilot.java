// Stand-in for Airship's autopilot: the app's subclass, named by the manifest meta-data, is told when Airship is ready.
package com.urbanairship;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Autopilot {
    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public void onAirshipReady(UAirship airship) {
    }

    /** Takes off once per application, with the autopilot that its meta-data names (none: no autopilot). */
    public static synchronized void automaticTakeOff(Context context) {
        if (UAirship.isTakenOffFor(context.getApplicationContext())) {
            return;
        }
        Autopilot autopilot = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(AUTOPILOT_MANIFEST_KEY);
            if (className != null) {
                autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to load the autopilot", e);
        }
        UAirship.takeOff(context.getApplicationContext(), autopilot);
    }
}
