/*
 * Binds the sent-invitations screen, a LinearLayout root containing a toolbar, a ViewFlipper and
 * five included sections, each bound by its own binding class. inflate builds the tree from
 * SentLayoutIds.layoutId, optionally attaches it, then calls bind. bind finds each section
 * container by ID and binds its contents at once, so the whole nested hierarchy is checked in one
 * pass before the outer binding is built. Callers reach section widgets through the nested
 * bindings, for example actionView.actionButton.
 */
package net.jalvivia.android.inbox.invitations.sent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.inbox.invitations.sent.SentLayoutIds;
import net.jalvivia.android.inbox.invitations.sent.SentViewIds;

public final class SentBinding implements ViewBinding {

    public final SentActionBinding actionView;

    public final LinearLayout rootLayout;

    public final SentInfoBinding showAllFromInboxView;

    public final ViewFlipper statusFlipper;

    public final SentListBinding statusView;

    public final SentScrollBinding ownStatusView;

    public final CenteredToolbar toolbar;

    public SentBinding(LinearLayout linearLayout, SentActionBinding sentActionBinding, SentInfoBinding sentInfoBinding, SentScrollBinding sentScrollBinding, SentListBinding sentListBinding, SentStatusBinding sentStatusBinding, CenteredToolbar centeredToolbar, ViewFlipper viewFlipper) {
        this.rootLayout = linearLayout;
        this.actionView = sentActionBinding;
        this.showAllFromInboxView = sentInfoBinding;
        this.ownStatusView = sentScrollBinding;
        this.statusView = sentListBinding;
        this.toolbar = centeredToolbar;
        this.statusFlipper = viewFlipper;
    }

    /**
     * Succeeds only if view is a LinearLayout and all seven IDs resolve with their sections
     * intact; every call creates a new tree of bindings.
     */
    public static SentBinding bind(View view) {
        int id = SentViewIds.actionLayout;
        View findViewById = ViewBindings.findChildViewById(view, id);
        if (findViewById != null) {
            // A failure inside a nested bind throws from that class, so the message names the
            // section's missing child, not this outer ID, and later sections are never checked.
            SentActionBinding bind = SentActionBinding.bind(findViewById);
            id = SentViewIds.infoLayout;
            View findViewById2 = ViewBindings.findChildViewById(view, id);
            if (findViewById2 != null) {
                SentInfoBinding bind2 = SentInfoBinding.bind(findViewById2);
                id = SentViewIds.scrollLayout;
                View findViewById3 = ViewBindings.findChildViewById(view, id);
                if (findViewById3 != null) {
                    SentScrollBinding bind3 = SentScrollBinding.bind(findViewById3);
                    id = SentViewIds.listLayout;
                    View findViewById4 = ViewBindings.findChildViewById(view, id);
                    if (findViewById4 != null) {
                        SentListBinding bind4 = SentListBinding.bind(findViewById4);
                        id = SentViewIds.statusLayout;
                        View findViewById5 = ViewBindings.findChildViewById(view, id);
                        if (findViewById5 != null) {
                            SentStatusBinding bind5 = SentStatusBinding.bind(findViewById5);
                            id = SentViewIds.toolbar;
                            CenteredToolbar centeredToolbar = (CenteredToolbar) ViewBindings.findChildViewById(view, id);
                            if (centeredToolbar != null) {
                                id = SentViewIds.statusFlipper;
                                ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, id);
                                if (viewFlipper != null) {
                                    // The LinearLayout cast runs only after every section and the
                                    // flipper have been found and bound.
                                    return new SentBinding((LinearLayout) view, bind, bind2, bind3, bind4, bind5, centeredToolbar, viewFlipper);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven outer lookups returns null; id then holds that
        // lookup's ID, for example statusLayout if the first four sections were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. The view is added before bind runs, so a missing
     * child throws after it is already attached.
     */
    public static SentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach; attaching is left to the explicit addView, so the
        // same inflated view is what bind receives.
        View inflate = layoutInflater.inflate(SentLayoutIds.layoutId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
