/*
 * Binds the attendee list layout's views to typed fields. inflate builds the tree from
 * AttendeeListLayouts.attendeeListLayout and hands its root to bind. bind looks up the error page,
 * loader, members list, toolbar and flipper by their AttendeeListIds, in that order, and throws on
 * the first one missing. The root must be a ConstraintLayout. The loader must exist for binding to
 * succeed but is not kept in a field.
 */
package net.jalvivia.android.socialevents.attendeelist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.design.ErrorPageView;
import net.jalvivia.android.members.list.ui.LoaderLayout;
import net.jalvivia.android.members.list.ui.MembersListLayout;
import net.jalvivia.android.socialevents.attendeelist.AttendeeListIds;
import net.jalvivia.android.socialevents.attendeelist.AttendeeListLayouts;

public final class AttendeeListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ErrorPageView errorPage;
    public final ViewFlipper flipper;
    public final MembersListLayout membersList;
    public final CenteredToolbar toolbar;

    /**
     * bind passes the same ConstraintLayout as both rootView and root. loader and root are
     * accepted but have no fields, so only the five assigned views are reachable through the
     * binding.
     */
    public AttendeeListBinding(ConstraintLayout rootView, ErrorPageView errorPage, LoaderLayout loader, MembersListLayout membersList, CenteredToolbar toolbar, ViewFlipper flipper, ConstraintLayout root) {
        this.rootView = rootView;
        this.errorPage = errorPage;
        this.membersList = membersList;
        this.toolbar = toolbar;
        this.flipper = flipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AttendeeListBinding bind(View rootView) {
        // id tracks the lookup in progress so the exception can name whichever view was missing
        // first.
        int id = AttendeeListIds.errorPage;
        ErrorPageView errorPage = (ErrorPageView) ViewBindings.findChildViewById(rootView, id);
        if (errorPage != null) {
            id = AttendeeListIds.loader;
            // A view with the right id but another class fails its cast with ClassCastException,
            // not with the missing-view message.
            LoaderLayout loader = (LoaderLayout) ViewBindings.findChildViewById(rootView, id);
            if (loader != null) {
                id = AttendeeListIds.membersList;
                MembersListLayout membersList = (MembersListLayout) ViewBindings.findChildViewById(rootView, id);
                if (membersList != null) {
                    id = AttendeeListIds.toolbar;
                    CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = AttendeeListIds.flipper;
                        ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                        if (flipper != null) {
                            // Both ConstraintLayout casts apply to the same root, so a root of
                            // another type fails here after all five lookups have passed.
                            return new AttendeeListBinding((ConstraintLayout) rootView, errorPage, loader, membersList, toolbar, flipper, (ConstraintLayout) rootView);
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; for example, if the error page was found but
        // the loader was not, id is AttendeeListIds.loader and getResourceName turns it into that
        // resource's name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static AttendeeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the new root rather than the
        // parent, so bind receives the layout's own root. parent then only supplies layout params
        // and may be null.
        View root = inflater.inflate(AttendeeListLayouts.attendeeListLayout, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }
}
