/*
 * Holds four view identifiers as integer constants for the call module's layouts.
 */
package net.jalvivia.android.video.call;

public final class CallViews {

    public static final int containerId = 2131230989;

    public static final int thumbnailId = 2131231040;

    public static final int overlayId = 2131231166;

    public static final int panelId = 2131231266;

}
