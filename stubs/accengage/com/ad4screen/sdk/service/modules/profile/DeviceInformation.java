// Stand-in for Accengage's device information: the values to update.
package com.ad4screen.sdk.service.modules.profile;

import android.os.Bundle;

public class DeviceInformation {
    public final Bundle values = new Bundle();

    public void set(String key, int value) {
        values.putInt(key, value);
    }
}
