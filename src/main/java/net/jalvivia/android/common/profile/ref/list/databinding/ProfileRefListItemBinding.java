/*
 * Binds one list-item view tree, holding an image and two text views found by ids from
 * RefListViewIds. bind checks each child in order with early returns and hands any failure to
 * notNull, which always throws. The binding is therefore created only when all three views exist.
 */
package net.jalvivia.android.common.profile.ref.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.profile.ref.list.RefListViewIds;

public final class ProfileRefListItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView detailText;

    public ProfileRefListItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImage,
            @NonNull TextView nameText,
            @NonNull TextView detailText
    ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileRefListItemBinding bind(@NonNull View rootView) {
        int id = RefListViewIds.avatarImage;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            // Returning notNull's result satisfies the compiler on this path; the call never
            // completes normally.
            return notNull(rootView, id);
        }

        id = RefListViewIds.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            return notNull(rootView, id);
        }

        id = RefListViewIds.detailText;
        TextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
            return notNull(rootView, id);
        }

        // Reached only when all three lookups succeed; the root must also be a ConstraintLayout,
        // or the cast throws.
        return new ProfileRefListItemBinding((ConstraintLayout) rootView, avatarImage, nameText, detailText);
    }

    /**
     * Declared to return the binding type so that callers can write return notNull(...); its body
     * always throws, so no value is ever returned.
     */
    private static @NonNull ProfileRefListItemBinding notNull(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
