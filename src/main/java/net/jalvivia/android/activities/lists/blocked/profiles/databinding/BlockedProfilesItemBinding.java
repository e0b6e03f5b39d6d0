/*
 * Binds an existing ConstraintLayout after checking that its button, title, image and empty-list
 * text views exist, and exposes only the root and button. It has no inflate method;
 * BlockedProfilesFlipperBinding.bind calls it on the header view it finds.
 */
package net.jalvivia.android.activities.lists.blocked.profiles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.blocked.profiles.BlockedProfilesViewIds;

public final class BlockedProfilesItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button button;

    public BlockedProfilesItemBinding(ConstraintLayout rootId, Button button, TextView title,
            ImageView view, TextView emptyList) {
        this.root = rootId;
        this.button = button;
    }

    @NonNull
    public static BlockedProfilesItemBinding bind(@NonNull View rootView) {
        // Lookups run button, title, image, emptyList, and id is advanced before each one so the
        // exception names the first missing view. For example, a present button with no title
        // reports BlockedProfilesViewIds.title.
        int id = BlockedProfilesViewIds.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = BlockedProfilesViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = BlockedProfilesViewIds.image;
                ImageView view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    id = BlockedProfilesViewIds.emptyList;
                    TextView emptyList = ViewBindings.findChildViewById(rootView, id);
                    if (emptyList != null) {
                        // The cast requires a ConstraintLayout root, or it throws
                        // ClassCastException.
                        return new BlockedProfilesItemBinding((ConstraintLayout) rootView, button, title, view, emptyList);
                    }
                }
            }
        }
        // Reached only after a null lookup; the name of the failing ID goes into the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
