// Stand-in for the session-replay SDK's recorder: the clock and settings it records with; it encodes nothing.
package com.solraren.android.sdk;

public class Recorder {
    public final Clock2 clock;
    public final RecorderSettings settings;

    public Recorder(Clock2 clock, RecorderSettings settings) {
        this.clock = clock;
        this.settings = settings;
    }
}
