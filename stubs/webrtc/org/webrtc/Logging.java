// Stand-in for the native WebRTC library: plain Java objects that keep state, no media.
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static Severity severity = Severity.LS_NONE;

    public static void enableLogToDebugOutput(Severity s) { severity = s; }
}
