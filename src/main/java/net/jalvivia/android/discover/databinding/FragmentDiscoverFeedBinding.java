/*
 * Binds a ConstraintLayout that stacks an empty-state card, an error view, title and subtitle
 * texts, a ViewStub and a ViewFlipper. inflate() inflates the layout and passes it to bind(),
 * which finds all six children by ID in order and throws naming the first one absent. Every child
 * found is kept as a public field.
 */
package net.jalvivia.android.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.ErrorView;
import net.jalvivia.android.discover.DiscoverLayouts;
import net.jalvivia.android.discover.DiscoverViewIds;
import net.jalvivia.android.discover.ui.custom.DiscoverEmptyHorizontalCardView;

public final class FragmentDiscoverFeedBinding implements ViewBinding {
    public final DiscoverEmptyHorizontalCardView emptyCard;
    public final ErrorView errorView;
    public final ViewFlipper flipper;
    public final ConstraintLayout root;
    /**
     * Holds the stub as found at bind time; a ViewStub removes itself from its parent when
     * inflated, so after inflation this reference is detached from the tree and cannot be inflated
     * again.
     */
    public final ViewStub stub;
    public final TextView subtitleText;
    public final TextView titleText;

    public FragmentDiscoverFeedBinding(ConstraintLayout constraintLayout, DiscoverEmptyHorizontalCardView discoverEmptyHorizontalCardView, ErrorView errorView2, TextView textView, ViewStub viewStub, TextView textView2, ViewFlipper viewFlipper) {
        this.root = constraintLayout;
        this.emptyCard = discoverEmptyHorizontalCardView;
        this.errorView = errorView2;
        this.titleText = textView;
        this.stub = viewStub;
        this.subtitleText = textView2;
        this.flipper = viewFlipper;
    }

    public static FragmentDiscoverFeedBinding bind(View view) {
        // i is reassigned before every lookup so the error path after the nested checks reports
        // the ID that came back null, for example emptyTitle when the card and error view exist
        // but the title does not.
        int i = DiscoverViewIds.emptyCard;
        DiscoverEmptyHorizontalCardView discoverEmptyHorizontalCardView = (DiscoverEmptyHorizontalCardView) ViewBindings.findChildViewById(view, i);
        if (discoverEmptyHorizontalCardView != null) {
            i = DiscoverViewIds.emptyErrorView;
            ErrorView errorView2 = (ErrorView) ViewBindings.findChildViewById(view, i);
            if (errorView2 != null) {
                i = DiscoverViewIds.emptyTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = DiscoverViewIds.emptyStub;
                    // Binding a tree whose stub was already inflated fails at this step, since the
                    // stub has left the hierarchy.
                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                    if (viewStub != null) {
                        i = DiscoverViewIds.emptySubtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = DiscoverViewIds.emptyFlipper;
                            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, i);
                            if (viewFlipper != null) {
                                // The root cast comes after all lookups, so a root that is not a
                                // ConstraintLayout throws ClassCastException only when every child
                                // exists.
                                return new FragmentDiscoverFeedBinding((ConstraintLayout) view, discoverEmptyHorizontalCardView, errorView2, textView, viewStub, textView2, viewFlipper);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentDiscoverFeedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and added to viewGroup only when attachToParent is true; attachToParent true with
        // a null viewGroup throws.
        View inflate = layoutInflater.inflate(DiscoverLayouts.emptyLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
