// Stand-in for the session-replay SDK's recorder (an engine): holds what it records with; it encodes and sends nothing.
package com.solraren.android.sdk;

import java.io.OutputStream;

public class Recorder {
    public Clock clock;
    public RecorderSettings settings;
    public SessionStore sessionStore;
    public OutputStream output;
    public boolean recordingAllowed;

    public Recorder(Clock clock, RecorderSettings settings) {
        this.clock = clock;
        this.settings = settings;
    }

    public Recorder(SessionStore sessionStore, OutputStream output, FrameEncoder encoder, RecordingScheduler scheduler,
                    RecordingTimer timer, boolean recordingAllowed, boolean encrypt) {
        this.sessionStore = sessionStore;
        this.output = output;
        this.recordingAllowed = recordingAllowed;
    }
}
