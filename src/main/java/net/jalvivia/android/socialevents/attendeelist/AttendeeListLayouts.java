/*
 * Holds the layout resource id that AttendeeListBinding.inflate inflates.
 */
package net.jalvivia.android.socialevents.attendeelist;

public final class AttendeeListLayouts {
    public static final int attendeeListLayout = 2131624106;
}
