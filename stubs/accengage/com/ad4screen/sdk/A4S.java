// Stand-in for the Accengage SDK entry point: keeps the device information in memory, sends nothing.
package com.ad4screen.sdk;

import android.content.Context;
import android.os.Bundle;

import com.ad4screen.sdk.service.modules.profile.DeviceInformation;

public class A4S {
    private static A4S instance;

    public final Bundle deviceInfo = new Bundle();

    public static synchronized A4S get(Context context) {
        if (instance == null) {
            instance = new A4S();
        }
        return instance;
    }

    public void updateDeviceInfo(DeviceInformation information) {
        deviceInfo.putAll(information.values);
    }
}
