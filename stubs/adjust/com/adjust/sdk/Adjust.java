// Stand-in for the Adjust SDK entry point: one process-wide instance.
package com.adjust.sdk;

public final class Adjust {
    private static final AdjustInstance DEFAULT = new AdjustInstance();

    private Adjust() {
    }

    public static AdjustInstance getDefaultInstance() {
        return DEFAULT;
    }
}
