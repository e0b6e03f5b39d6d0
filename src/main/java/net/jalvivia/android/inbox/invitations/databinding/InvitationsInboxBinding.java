/*
 * Binds the invitations inbox layout to typed final fields, so callers can reach its flipper,
 * buttons, status text and panels without repeated lookups. The static bind method searches the
 * given root for each required child in a fixed order. It stops at the first one absent, and
 * builds the binding only when all are found. The root itself serves as the ViewFlipper, so
 * rootFlipper and inboxFlipper hold the same object and getRoot returns it.
 */
package net.jalvivia.android.inbox.invitations.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.InvitationsIds;

public final class InvitationsInboxBinding implements ViewBinding {

    public final ViewFlipper rootFlipper;

    public final LinearLayout animationView;

    public final Button cancelCompleteButton;

    public final Button cancelErrorButton;

    public final Button cancelLoadingButton;

    public final ImageView crownEmptyView;

    public final Button freeActionEmptyButton;

    public final ViewFlipper inboxFlipper;

    public final Button inboxReloadButton;

    public final LinearLayout inboxView;

    public final TextView loadingStatusView;

    /**
     * Stores each view as given, with no checks of its own; bind passes the root flipper twice, in
     * the first and eighth positions.
     */
    public InvitationsInboxBinding(ViewFlipper viewFlipper, LinearLayout linearLayout, Button button, Button button2, Button button3, ImageView imageView, Button button4, ViewFlipper viewFlipper2, Button button5, LinearLayout linearLayout2, TextView textView) {
        this.rootFlipper = viewFlipper;
        this.animationView = linearLayout;
        this.cancelCompleteButton = button;
        this.cancelErrorButton = button2;
        this.cancelLoadingButton = button3;
        this.crownEmptyView = imageView;
        this.freeActionEmptyButton = button4;
        this.inboxFlipper = viewFlipper2;
        this.inboxReloadButton = button5;
        this.inboxView = linearLayout2;
        this.loadingStatusView = textView;
    }

    /**
     * Requires view to be a ViewFlipper whose descendants include every ID below; each call walks
     * the tree again and returns a new binding rather than reusing one.
     */
    public static InvitationsInboxBinding bind(View view) {
        // id always holds the ID of the lookup currently being tried, so when a lookup returns
        // null the throw below names that first missing view.
        int id = InvitationsIds.animationView;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = InvitationsIds.cancelCompleteButton;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = InvitationsIds.cancelErrorButton;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = InvitationsIds.cancelLoadingButton;
                    Button button3 = (Button) ViewBindings.findChildViewById(view, id);
                    if (button3 != null) {
                        id = InvitationsIds.crownEmptyView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = InvitationsIds.freeActionEmptyButton;
                            Button button4 = (Button) ViewBindings.findChildViewById(view, id);
                            if (button4 != null) {
                                // the root view is itself the inbox flipper
                                ViewFlipper viewFlipper = (ViewFlipper) view;
                                // The root cast just above runs before this lookup, so a root that
                                // is not a ViewFlipper fails with ClassCastException even when the
                                // later children exist.
                                id = InvitationsIds.inboxReloadButton;
                                Button button5 = (Button) ViewBindings.findChildViewById(view, id);
                                if (button5 != null) {
                                    id = InvitationsIds.inboxView;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout2 != null) {
                                        id = InvitationsIds.loadingStatusView;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView != null) {
                                            return new InvitationsInboxBinding(viewFlipper, linearLayout, button, button2, button3, imageView, button4, viewFlipper, button5, linearLayout2, textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into
        // its package:type/entry name for the message, and throws NotFoundException itself if the
        // ID is unknown to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same ViewFlipper object that inboxFlipper holds.
     */
    @Override
    public ViewFlipper getRoot() {
        return this.rootFlipper;
    }
}
