// Stand-in for Airship's privacy manager: a bit set of enabled features.
package com.urbanairship;

public class PrivacyManager {
    private int enabledFeatures;

    public void enable(int... features) {
        for (int feature : features) {
            enabledFeatures |= feature;
        }
    }

    public void disable(int... features) {
        for (int feature : features) {
            enabledFeatures &= ~feature;
        }
    }

    public boolean isEnabled(int feature) {
        return (enabledFeatures & feature) == feature;
    }
}
