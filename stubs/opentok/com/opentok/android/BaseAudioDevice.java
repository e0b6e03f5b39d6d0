// Stand-in for the video SDK (a device and renderer SDK): the audio device the app installs; only the output route is asked of it.
package com.opentok.android;

public abstract class BaseAudioDevice {
    public enum OutputMode { SpeakerPhone, Handset }

    public abstract boolean setOutputMode(OutputMode mode);
}
