/*
 * Binds the social events list fragment's root LinearLayout. It resolves four included sections
 * into their own bindings and finds a centered toolbar and a view flipper. inflate builds the
 * layout, optionally attaches it, then hands it to bind, so both routes run the same checks. A
 * nested bind can throw its own missing-view error for an ID inside its section.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.socialevents.list.LayoutIds;
import net.jalvivia.android.socialevents.list.ListIds;

public final class FragmentSocialEventsListBinding implements ViewBinding {
    public final LinearLayout root;
    public final SocialEventsContentBinding content;
    public final ToolbarLayoutBinding toolbarLayout;
    public final ErrorPageBinding errorView;
    public final SocialEventsListBinding loadingView;
    public final CenteredToolbar toolbar;
    public final ViewFlipper viewFlipper;

    public FragmentSocialEventsListBinding(LinearLayout rootView, SocialEventsContentBinding content, ToolbarLayoutBinding toolbarLayout, ErrorPageBinding errorView, SocialEventsListBinding loadingView, CenteredToolbar toolbar, ViewFlipper viewFlipper) {
        this.root = rootView;
        this.content = content;
        this.toolbarLayout = toolbarLayout;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.viewFlipper = viewFlipper;
    }

    /**
     * Each include is found by ID and its child binding is built at once. So a fault inside the
     * content section is reported before the toolbar layout is even looked up.
     */
    public static FragmentSocialEventsListBinding bind(View rootView) {
        int id = ListIds.contentView;
        View contentView = ViewBindings.findChildViewById(rootView, id);
        if (contentView != null) {
            SocialEventsContentBinding content = SocialEventsContentBinding.bind(contentView);
            id = ListIds.toolbarLayout;
            View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView != null) {
                ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
                id = ListIds.errorView;
                View errorViewView = ViewBindings.findChildViewById(rootView, id);
                if (errorViewView != null) {
                    ErrorPageBinding errorView = ErrorPageBinding.bind(errorViewView);
                    id = ListIds.loadingView;
                    View loadingViewView = ViewBindings.findChildViewById(rootView, id);
                    if (loadingViewView != null) {
                        SocialEventsListBinding loadingView = SocialEventsListBinding.bind(loadingViewView);
                        // The centered toolbar uses the fragmentToolbar ID, which is separate from
                        // the toolbar ID that ToolbarLayoutBinding looks up inside its own
                        // section.
                        id = ListIds.fragmentToolbar;
                        CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = ListIds.viewFlipper;
                            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                            if (viewFlipper != null) {
                                return new FragmentSocialEventsListBinding((LinearLayout) rootView, content, toolbarLayout, errorView, loadingView, toolbar, viewFlipper);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating with the parent but attachToParent false lets the parent supply layout parameters
     * while the view stays unattached. When attachToParent is true, parent must be non-null or
     * addView throws NullPointerException.
     */
    public static FragmentSocialEventsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fragmentSocialEventsList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attachment, so a missing view throws while the view is already
        // inside parent.
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
