// Stand-in for the session-replay SDK's environment: whether the device is a god mode (developer) device.
package com.solraren.android.sdk;

public interface Environment {
    boolean getDeviceProfile();
}
