/*
 * Holds typed references to the views of the members list screen, found by id under a
 * ConstraintLayout root. bind looks up each required child in a fixed order and stops at the first
 * one not found, throwing a NullPointerException whose message carries that child's resource name.
 * The notice child is a nested layout wrapped by NoticeBinding.bind, which applies the same check
 * to its own children. inflate creates the layout from VenusLayouts.membersListLayout and then
 * runs bind, so either entry point returns a fully populated binding or throws.
 */
package net.jalvivia.android.venus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.members.list.ui.ErrorListLayout;
import net.jalvivia.android.members.list.ui.LoaderLayout;
import net.jalvivia.android.members.list.ui.MembersListLayout;
import net.jalvivia.android.venus.VenusIds;
import net.jalvivia.android.venus.VenusLayouts;

public final class MembersListBinding implements ViewBinding {

    // ----------------------------------------------------------------------------------------------
    // Déclaration des "variables globales"
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public final ConstraintLayout root;

    /**
     * A nested binding over the included notice layout rather than a single view.
     */
    @NonNull
    public final NoticeBinding notice;

    @NonNull
    public final ErrorListLayout errorList;

    @NonNull
    public final MembersListLayout membersList;

    @NonNull
    public final CenteredToolbar toolbar;

    @NonNull
    public final ViewFlipper flipper;

    // ----------------------------------------------------------------------------------------------
    // Initialisation des "variables globales"
    // ----------------------------------------------------------------------------------------------
    public MembersListBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final NoticeBinding notice,
        @NonNull final ErrorListLayout errorList,
        @NonNull final LoaderLayout loader,
        @NonNull final MembersListLayout membersList,
        @NonNull final CenteredToolbar toolbar,
        @NonNull final ViewFlipper flipper
    ) {
        this.root = root;
        this.notice = notice;
        this.errorList = errorList;
        this.membersList = membersList;
        this.toolbar = toolbar;
        this.flipper = flipper;
    }

    // ----------------------------------------------------------------------------------------------
    // getRoot
    // ----------------------------------------------------------------------------------------------
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind was given, cast to ConstraintLayout.
        return root;
    }

    // ----------------------------------------------------------------------------------------------
    // bind
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public static MembersListBinding bind(@NonNull final View view) {
        // Set before each lookup, so after a break it names the view that was missing.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw
        // below.
        missingId: {
            id = VenusIds.notice;
            View viewNotice = ViewBindings.findChildViewById(view, id);
            if (viewNotice == null) {
                break missingId;
            }
            // Runs only after the notice view is found. A missing child inside it throws from
            // NoticeBinding.bind with that child's id, before errorList is looked up.
            NoticeBinding notice = NoticeBinding.bind(viewNotice);
            id = VenusIds.errorList;
            ErrorListLayout errorList = ViewBindings.findChildViewById(view, id);
            if (errorList == null) {
                break missingId;
            }
            id = VenusIds.loader;
            LoaderLayout loader = ViewBindings.findChildViewById(view, id);
            if (loader == null) {
                break missingId;
            }
            id = VenusIds.membersList;
            MembersListLayout membersList = ViewBindings.findChildViewById(view, id);
            if (membersList == null) {
                break missingId;
            }
            id = VenusIds.toolbar;
            CenteredToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = VenusIds.flipper;
            ViewFlipper flipper = ViewBindings.findChildViewById(view, id);
            if (flipper == null) {
                break missingId;
            }
            // The bound view must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException after every child was found.
            return new MembersListBinding((ConstraintLayout) view, notice, errorList, loader, membersList, toolbar, flipper);
        }
        // Example: if the toolbar is absent, id still equals VenusIds.toolbar here, so the message
        // names the toolbar's resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // ----------------------------------------------------------------------------------------------
    // inflate
    // ----------------------------------------------------------------------------------------------
    @NonNull
    public static MembersListBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Passing parent with false lets the inflater build layout params from parent without
        // adding the view; adding is done by hand just below.
        View root = inflater.inflate(VenusLayouts.membersListLayout, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing child throws with the view already added to
        // parent.
        return bind(root);
    }
}
