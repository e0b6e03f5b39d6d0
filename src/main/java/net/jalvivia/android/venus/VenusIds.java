/*
 * Gathers the venus screen's view ids into int fields read from R.id, so callers can avoid the
 * full R path.
 */
package net.jalvivia.android.venus;

/**
 * View ids of the venus members list and its notice.
 */
public final class VenusIds {

    public static final int notice = net.jalvivia.android.R.id.venus_notice;
    public static final int errorList = net.jalvivia.android.R.id.venus_error_list;
    public static final int loader = net.jalvivia.android.R.id.venus_loader;
    public static final int membersList = net.jalvivia.android.R.id.venus_members_list;
    public static final int toolbar = net.jalvivia.android.R.id.venus_toolbar;
    public static final int flipper = net.jalvivia.android.R.id.venus_flipper;
    /**
     * icon and text drop the notice part of their ids, venus_notice_icon and venus_notice_text,
     * while the other names keep everything after venus_.
     */
    public static final int icon = net.jalvivia.android.R.id.venus_notice_icon;
    public static final int text = net.jalvivia.android.R.id.venus_notice_text;
}
