// Stand-in for the video SDK (a device and renderer SDK): an error passed to the session and subscriber listeners.
package com.opentok.android;

public class OpentokError {
    public enum Domain { SessionErrorDomain, SubscriberErrorDomain }

    private final Domain domain;
    private final int code;
    private final String message;

    OpentokError(Domain domain, int code, String message) {
        this.domain = domain;
        this.code = code;
        this.message = message;
    }

    public Domain getErrorDomain() { return domain; }

    public int getErrorCode() { return code; }

    public String getMessage() { return message; }
}
