/*
 * Binds a LinearLayout inflated from BlockedProfilesLayoutIds.profilesLayout after checking that
 * its content container and toolbar exist. inflate creates the view and passes it to bind. bind
 * returns a binding exposing the root and toolbar, or throws naming the first missing child.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.blocked.profiles.BlockedProfilesLayoutIds;
import net.jalvivia.android.activities.lists.blocked.profiles.BlockedProfilesViewIds;
import net.jalvivia.android.design.CenteredToolbar;

public final class BlockedProfilesBinding implements ViewBinding {
    public final LinearLayout root;

    public final CenteredToolbar toolbar;

    public BlockedProfilesBinding(LinearLayout rootId, FragmentContainerView content, CenteredToolbar toolbar) {
        this.root = rootId;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BlockedProfilesBinding bind(@NonNull View rootView) {
        // The content container is looked up first, so if both views are missing the message names
        // content.
        int id = BlockedProfilesViewIds.content;
        FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = BlockedProfilesViewIds.toolbar;
            CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The cast requires a LinearLayout root, or it throws ClassCastException.
                return new BlockedProfilesBinding((LinearLayout) rootView, content, toolbar);
            }
        }
        // Reached only after a null lookup; id still holds the ID that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static BlockedProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = BlockedProfilesLayoutIds.profilesLayout;
        // Inflating with the parent but without attaching lets the parent set layout params.
        // Passing attachToParent true with a null parent throws NullPointerException at addView,
        // after inflation and before bind.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
