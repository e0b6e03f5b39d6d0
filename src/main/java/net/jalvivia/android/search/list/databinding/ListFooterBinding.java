/*
 * Binds the list screen's footer, a ConstraintLayout holding two buttons, a count text and a
 * MembersListLayout. ListScreenBinding passes the included footer view to bind, so every lookup
 * here is confined to that subtree; bind checks the four IDs in order and throws naming the first
 * absent one, and the binding exposes the two buttons and the members layout.
 */
package net.jalvivia.android.search.list.databinding;

import android.view.View;

public final class ListFooterBinding implements androidx.viewbinding.ViewBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Parameters follow bind's lookup order, with the count text between the first button and the
     * members layout.
     */
    public ListFooterBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            android.widget.Button listIdFirstButton,
            android.widget.TextView listIdCount,
            net.jalvivia.android.members.list.ui.MembersListLayout listIdFooterMembersLayout,
            android.widget.Button listIdSecondButton) {
        this.rootView = rootView;
        this.firstButton = listIdFirstButton;
        this.membersLayout = listIdFooterMembersLayout;
        this.secondButton = listIdSecondButton;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The first button.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdFirstButton}
     */
    public final android.widget.Button firstButton;


    /**
     * The layout to display the member list.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdFooterMembersLayout}
     */
    public final net.jalvivia.android.members.list.ui.MembersListLayout membersLayout;

    /**
     * The second button.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdSecondButton}
     */
    public final android.widget.Button secondButton;

    /**
     * Lookups run first button, count, members layout, second button. The footer's members layout
     * has its own ID, listIdFooterMembersLayout, distinct from the screen's listIdMembersLayout,
     * so the two are found by separate searches.
     */
    public static ListFooterBinding bind(View rootView) {
        int id;
        missingId: {
            id = net.jalvivia.android.search.list.ListIds.listIdFirstButton;
            android.widget.Button listIdFirstButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdFirstButton == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.list.ListIds.listIdCount;
            android.widget.TextView listIdCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdCount == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.list.ListIds.listIdFooterMembersLayout;
            net.jalvivia.android.members.list.ui.MembersListLayout listIdFooterMembersLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdFooterMembersLayout == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.list.ListIds.listIdSecondButton;
            android.widget.Button listIdSecondButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdSecondButton == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all four children were found; a root of
            // another class then throws ClassCastException, which ListScreenBinding does not
            // catch.
            return new ListFooterBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, listIdFirstButton, listIdCount, listIdFooterMembersLayout,  listIdSecondButton);
        }
        // For example, if the count text is absent, id still equals listIdCount after the break
        // and the message carries that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
