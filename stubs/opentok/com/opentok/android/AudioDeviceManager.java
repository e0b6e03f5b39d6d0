// Stand-in for the video SDK (a device and renderer SDK): holds the process-wide audio device.
package com.opentok.android;

public final class AudioDeviceManager {
    private static BaseAudioDevice device;

    private AudioDeviceManager() {}

    public static synchronized BaseAudioDevice getAudioDevice() { return device; }

    public static synchronized void setAudioDevice(BaseAudioDevice audioDevice) { device = audioDevice; }
}
