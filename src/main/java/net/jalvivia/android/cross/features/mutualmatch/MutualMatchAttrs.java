/*
 * Holds a single fixed int constant named motionDuration, read by name.
 */
package net.jalvivia.android.cross.features.mutualmatch;

public final class MutualMatchAttrs {
    public static final int motionDuration = 2130772028;
}
