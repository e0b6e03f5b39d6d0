package net.jalvivia.android.socialevents.attendeelist;

import net.jalvivia.android.R;

/**
 * View ids of the attendee list layout, read by AttendeeListBinding.
 */
public final class AttendeeListIds {

    public static final int errorPage = R.id.attendee_list_error_page;
    public static final int loader = R.id.attendee_list_loader;
    public static final int membersList = R.id.attendee_list_members;
    public static final int toolbar = R.id.attendee_list_toolbar;
    public static final int flipper = R.id.attendee_list_flipper;
}
