/*
 * Binds the outer profile screen: a LinearLayout root holding a toolbar, a ViewFlipper, an error
 * view and an included content view that is bound through ProfileContentBinding. inflate creates
 * the layout and hands the new root to bind, which resolves children in order and throws a
 * NullPointerException naming the first missing id.
 */
package net.jalvivia.android.user.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.design.ErrorView;
import net.jalvivia.android.user.profile.ProfileLayoutIds;
import net.jalvivia.android.user.profile.ProfileViewIds;

public final class ProfileLayoutBinding implements ViewBinding {
    public final ProfileContentBinding contentBinding;
    public final ErrorView errorView;
    public final ViewFlipper flipper;
    public final LinearLayout root;
    public final CenteredToolbar toolbar;

    public ProfileLayoutBinding(LinearLayout linearLayout, ProfileContentBinding profileContentBinding, ErrorView errorView, ViewFlipper viewFlipper, CenteredToolbar centeredToolbar) {
        this.root = linearLayout;
        this.contentBinding = profileContentBinding;
        this.errorView = errorView;
        this.flipper = viewFlipper;
        this.toolbar = centeredToolbar;
    }

    public static ProfileLayoutBinding bind(View view) {
        // The content view is looked up as a plain View because ProfileContentBinding.bind does
        // its own casting and requires it to be a CoordinatorLayout.
        int i = ProfileViewIds.profileContent;
        View contentView = ViewBindings.findChildViewById(view, i);
        if (contentView != null) {
            // Runs before errorView is checked, so a missing child inside the content is reported
            // by ProfileContentBinding even when views later in this method are also absent.
            ProfileContentBinding bind = ProfileContentBinding.bind(contentView);
            i = ProfileViewIds.errorView;
            ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(view, i);
            if (errorView != null) {
                i = ProfileViewIds.viewFlipper;
                ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, i);
                if (viewFlipper != null) {
                    i = ProfileViewIds.toolbar;
                    CenteredToolbar centeredToolbar = (CenteredToolbar) ViewBindings.findChildViewById(view, i);
                    if (centeredToolbar != null) {
                        return new ProfileLayoutBinding((LinearLayout) view, bind, errorView, viewFlipper, centeredToolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The view is inflated unattached and added by hand only when attachToParent is true. The inflated root,
     * not the parent, is then bound. If attachToParent is true, viewGroup must be non-null.
     */
    public static ProfileLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup while not attaching lets the inflater build layout params for the root
        // from the parent without adding it; viewGroup may be null when attachToParent is false.
        View inflate = layoutInflater.inflate(ProfileLayoutIds.profileLayoutRes, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
