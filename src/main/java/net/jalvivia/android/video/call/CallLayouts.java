/*
 * Holds three layout resource identifiers; callFragment is the one that
 * FragmentVideoCallBinding.inflate uses.
 */
package net.jalvivia.android.video.call;

public final class CallLayouts {

    /**
     * This module layouts
     */
    public static final int callFragment = 2131624249;

    public static final int callControls = 2131624348;

    public static final int callOverlay = 2131624349;

}
